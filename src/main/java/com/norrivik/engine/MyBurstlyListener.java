/*
 * Ad listener for the convenience-layer ads in which every callback is empty, so cache, click,
 * show, hide, fail and fullscreen events are received and ignored. It can be registered wherever a
 * listener is required without reacting to anything; to react to a given event, fill in the
 * matching method.
 */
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

public class MyBurstlyListener implements IBurstlyListener {

	public MyBurstlyListener() {
		super();
	}

	@Override
	public void onCache(BurstlyBaseAd ad, AdCacheEvent event) {
	}

	@Override
	public void onClick(BurstlyBaseAd ad, AdClickEvent event) {
	}

	@Override
	public void onDismissFullscreen(BurstlyBaseAd ad,
			AdDismissFullscreenEvent event) {
	}

	@Override
	public void onFail(BurstlyBaseAd ad, AdFailEvent event) {
	}

	@Override
	public void onHide(BurstlyBaseAd ad, AdHideEvent event) {
	}

	@Override
	public void onPresentFullscreen(BurstlyBaseAd ad,
			AdPresentFullscreenEvent event) {
	}

	@Override
	public void onShow(BurstlyBaseAd ad, AdShowEvent event) {
	}
}
