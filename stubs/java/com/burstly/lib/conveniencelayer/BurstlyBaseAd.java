// Stand-in for the Burstly ad SDK (no package serves it): an ad with its listeners.
package com.burstly.lib.conveniencelayer;

import com.burstly.lib.conveniencelayer.events.AdCacheEvent;
import com.burstly.lib.conveniencelayer.events.AdShowEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BurstlyBaseAd {
	private final List<IBurstlyListener> listeners = new CopyOnWriteArrayList<IBurstlyListener>();

	public void addBurstlyListener(IBurstlyListener listener) {
		listeners.add(listener);
	}

	public abstract void showAd();

	protected void fireCache() {
		for (IBurstlyListener l : listeners)
			l.onCache(this, new AdCacheEvent());
	}

	protected void fireShow() {
		for (IBurstlyListener l : listeners)
			l.onShow(this, new AdShowEvent());
	}
}
