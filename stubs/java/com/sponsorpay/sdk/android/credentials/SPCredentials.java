// Stand-in for the SponsorPay SDK (no package serves it): the app's and user's credentials.
package com.sponsorpay.sdk.android.credentials;

public class SPCredentials {
	public final String appId;
	public final String userId;
	public final String securityToken;

	public SPCredentials(String appId, String userId, String securityToken) {
		this.appId = appId;
		this.userId = userId;
		this.securityToken = securityToken;
	}

	public String getCredentialsToken() {
		return appId + ":" + userId;
	}
}
