// Stand-in for the SponsorPay SDK (no package serves it): the SDK's start with the app's credentials.
package com.sponsorpay.sdk.android;

import android.content.Context;

import com.sponsorpay.sdk.android.credentials.SPCredentials;

public final class SponsorPay {
	private static volatile SPCredentials current;

	private SponsorPay() {
	}

	public static String start(String appId, String userId, String securityToken, Context context) {
		current = new SPCredentials(appId, userId, securityToken);
		return current.getCredentialsToken();
	}

	public static SPCredentials getCurrentCredentials() {
		return current;
	}
}
