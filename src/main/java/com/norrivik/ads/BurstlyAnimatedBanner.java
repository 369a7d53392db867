package com.norrivik.ads;

import android.app.Activity;

public class BurstlyAnimatedBanner extends com.burstly.lib.conveniencelayer.BurstlyAnimatedBanner{

	public BurstlyAnimatedBanner(Activity activity, int slotId, boolean layoutAsFrame) {
		super(activity, slotId, layoutAsFrame);
	}

    /**
     * Forwards the zone id to this banner's underlying Burstly view.
     */
    public void setZoneId(String zoneId) {
        getBurstlyView().setZoneId(zoneId);
    }
}
