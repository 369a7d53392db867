// Stand-in for InMobi 4.x (the served release has neither class): the SDK's start.
package com.inmobi.commons;

import android.app.Activity;

public final class InMobi {
	public enum LOG_LEVEL {
		NONE, DEBUG
	}

	public static volatile String appId;
	public static volatile LOG_LEVEL logLevel = LOG_LEVEL.NONE;

	private InMobi() {
	}

	public static void setLogLevel(LOG_LEVEL level) {
		logLevel = level;
	}

	public static void initialize(Activity activity, String appId) {
		InMobi.appId = appId;
	}
}
