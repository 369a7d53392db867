// Stand-in for the Chartboost SDK (no package serves it): interstitials cached and shown by location.
package com.chartboost.sdk;

import android.app.Activity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Chartboost {
	public static final String DEFAULT_LOCATION = "Default";
	private static final Chartboost shared = new Chartboost();

	public volatile String appId;
	public volatile String appSignature;
	public volatile boolean sessionStarted;
	/** The activity between onStart and onStop, else null. */
	public volatile Activity started;
	public final Set<String> cached = ConcurrentHashMap.newKeySet();
	/** The locations of the interstitials shown, in order. */
	public final List<String> shown = new CopyOnWriteArrayList<String>();

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.appId = appId;
		this.appSignature = appSignature;
	}

	public void startSession() {
		sessionStarted = true;
	}

	public void cacheInterstitial() {
		cacheInterstitial(DEFAULT_LOCATION);
	}

	public void cacheInterstitial(String location) {
		cached.add(location);
	}

	public boolean hasCachedInterstitial() {
		return hasCachedInterstitial(DEFAULT_LOCATION);
	}

	public boolean hasCachedInterstitial(String location) {
		return cached.contains(location);
	}

	public void showInterstitial() {
		showInterstitial(DEFAULT_LOCATION);
	}

	public void showInterstitial(String location) {
		if (cached.remove(location))
			shown.add(location);
	}

	public void onStart(Activity activity) {
		started = activity;
	}

	public void onStop(Activity activity) {
		started = null;
	}

	public void onDestroy(Activity activity) {
		started = null;
	}

	/** No interstitial stays on the screen here, so there is none for Back to close. */
	public boolean onBackPressed() {
		return false;
	}
}
