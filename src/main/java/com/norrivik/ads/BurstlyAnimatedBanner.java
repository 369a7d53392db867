/*
 * Thin subclass of the library's animated banner that only adds a setter forwarding a zone id to
 * the banner's underlying view.
 */
package com.norrivik.ads;

import android.app.Activity;

public class BurstlyAnimatedBanner extends com.burstly.lib.conveniencelayer.BurstlyAnimatedBanner{

	public BurstlyAnimatedBanner(Activity activity, int viewId, boolean layoutAsFrame) {
		super(activity, viewId, layoutAsFrame);
	}

    public void setZoneId(String zoneId) {
        getBurstlyView().setZoneId(zoneId);
    }
}
