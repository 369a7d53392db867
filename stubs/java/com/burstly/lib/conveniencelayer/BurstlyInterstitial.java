// Stand-in for the Burstly ad SDK (no package serves it): a full-screen ad of a zone; it counts the times it was shown.
package com.burstly.lib.conveniencelayer;

import android.app.Activity;

public class BurstlyInterstitial extends BurstlyBaseAd {
	public final String zoneId;
	private volatile boolean cached;
	public volatile int shownCount;

	public BurstlyInterstitial(Activity activity, String zoneId, String viewName, boolean layoutAsFrame) {
		this.zoneId = zoneId;
	}

	public void cacheAd() {
		cached = true;
		fireCache();
	}

	public boolean hasCachedAd() {
		return cached;
	}

	@Override
	public void showAd() {
		if (!cached)
			return;
		cached = false;
		shownCount++;
		fireShow();
	}
}
