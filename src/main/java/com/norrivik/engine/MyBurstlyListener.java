package com.norrivik.engine;

import com.burstly.lib.conveniencelayer.BurstlyBaseAd;
import com.burstly.lib.conveniencelayer.IBurstlyListener;
import com.burstly.lib.conveniencelayer.events.AdCacheEvent;
import com.burstly.lib.conveniencelayer.events.AdClickEvent;
import com.burstly.lib.conveniencelayer.events.AdDismissFullscreenEvent;
import com.burstly.lib.conveniencelayer.events.AdFailEvent;
import com.burstly.lib.conveniencelayer.events.AdHideEvent;
import com.burstly.lib.conveniencelayer.events.AdPresentFullscreenEvent;
import com.burstly.lib.conveniencelayer.events.AdShowEvent;

/**
 * All seven callbacks are empty, so registering this listener ignores every ad event.
 */
public class MyBurstlyListener implements IBurstlyListener {

	public MyBurstlyListener() {
		super();
	}

	@Override
	public void onCache(BurstlyBaseAd arg0, AdCacheEvent arg1) {
	}

	@Override
	public void onClick(BurstlyBaseAd arg0, AdClickEvent arg1) {
	}

	@Override
	public void onDismissFullscreen(BurstlyBaseAd arg0,
			AdDismissFullscreenEvent arg1) {
	}

	/**
	 * Failures are ignored as well, so nothing here retries or falls back.
	 */
	@Override
	public void onFail(BurstlyBaseAd arg0, AdFailEvent arg1) {
	}

	@Override
	public void onHide(BurstlyBaseAd arg0, AdHideEvent arg1) {
	}

	@Override
	public void onPresentFullscreen(BurstlyBaseAd arg0,
			AdPresentFullscreenEvent arg1) {
	}

	@Override
	public void onShow(BurstlyBaseAd arg0, AdShowEvent arg1) {
	}
}
