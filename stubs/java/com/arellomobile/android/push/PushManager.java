// Stand-in for the Pushwoosh push SDK (the served release has no com.arellomobile package): keeps the registration.
package com.arellomobile.android.push;

import android.content.Context;

public class PushManager {
	/** The app id and sender last registered with onStartup, else null. */
	public static volatile String registeredAppId;
	public static volatile String registeredSenderId;

	private final String appId;
	private final String senderId;

	public PushManager(Context context, String appId, String senderId) {
		this.appId = appId;
		this.senderId = senderId;
	}

	public void onStartup(Context context) {
		registeredAppId = appId;
		registeredSenderId = senderId;
	}
}
