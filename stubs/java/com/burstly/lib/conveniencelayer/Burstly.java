// Stand-in for the Burstly ad SDK (no package serves it): the SDK's start and the activity's state.
package com.burstly.lib.conveniencelayer;

import android.app.Activity;

public final class Burstly {
	public static volatile String appId;
	/** The activity between resume and pause, else null. */
	public static volatile Activity resumed;

	private Burstly() {
	}

	public static void init(Activity activity, String appId) {
		Burstly.appId = appId;
	}

	public static void onResumeActivity(Activity activity) {
		resumed = activity;
	}

	public static void onPauseActivity(Activity activity) {
		resumed = null;
	}

	public static void onDestroyActivity(Activity activity) {
		resumed = null;
	}
}
