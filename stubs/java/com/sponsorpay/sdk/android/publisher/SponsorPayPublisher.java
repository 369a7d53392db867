// Stand-in for the SponsorPay SDK (no package serves it): the offer wall's intent and the coins request.
package com.sponsorpay.sdk.android.publisher;

import android.content.Context;
import android.content.Intent;

import com.sponsorpay.sdk.android.SponsorPay;
import com.sponsorpay.sdk.android.credentials.SPCredentials;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;
import com.sponsorpay.sdk.android.publisher.currency.VirtualCurrencyConnector;

import java.util.HashMap;

public final class SponsorPayPublisher {
	public static final String OFFER_WALL_ACTION = "com.sponsorpay.sdk.android.OFFER_WALL";

	private SponsorPayPublisher() {
	}

	public static Intent getIntentForOfferWallActivity(Context context, Boolean shouldStayOpen, String currencyName, HashMap<String, String> customParams) {
		Intent intent = new Intent(OFFER_WALL_ACTION);
		intent.putExtra("currency_name", currencyName);
		intent.putExtra("should_stay_open", shouldStayOpen);
		if (customParams != null)
			intent.putExtra("custom_params", customParams);
		return intent;
	}

	public static void requestNewCoins(Context context, SPCurrencyServerListener listener, String currencyName) {
		SPCredentials credentials = SponsorPay.getCurrentCredentials();
		if (credentials == null)
			listener.onSPCurrencyServerError(new CurrencyServerDeltaOfCoinsResponse("ERROR_OTHER", "NO_CREDENTIALS", "SponsorPay.start was not called"));
		else
			listener.onSPCurrencyDeltaReceived(VirtualCurrencyConnector.payOut(credentials.getCredentialsToken()));
	}
}
