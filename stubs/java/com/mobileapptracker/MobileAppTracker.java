// Stand-in for MobileAppTracker (no package serves it): keeps the actions it tracked.
package com.mobileapptracker;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobileAppTracker {
	/** One line per tracked action: "install ADVERTISER" or "update ADVERTISER". */
	public static final List<String> tracked = new CopyOnWriteArrayList<String>();

	public final String advertiserId;
	public final String key;
	public boolean debugMode;

	public MobileAppTracker(Context context, String advertiserId, String key) {
		this.advertiserId = advertiserId;
		this.key = key;
	}

	public void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public void trackInstall() {
		tracked.add("install " + advertiserId);
	}

	public void trackUpdate() {
		tracked.add("update " + advertiserId);
	}
}
