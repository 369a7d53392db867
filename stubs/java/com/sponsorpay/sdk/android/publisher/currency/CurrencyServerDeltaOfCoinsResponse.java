// Stand-in for the SponsorPay SDK (no package serves it): the coins earned since the last transaction paid out.
package com.sponsorpay.sdk.android.publisher.currency;

public class CurrencyServerDeltaOfCoinsResponse extends CurrencyServerAbstractResponse {
	private final double deltaOfCoins;
	private final String latestTransactionId;

	public CurrencyServerDeltaOfCoinsResponse(double deltaOfCoins, String latestTransactionId) {
		super(null, null, null);
		this.deltaOfCoins = deltaOfCoins;
		this.latestTransactionId = latestTransactionId;
	}

	public CurrencyServerDeltaOfCoinsResponse(String errorType, String errorCode, String errorMessage) {
		super(errorType, errorCode, errorMessage);
		this.deltaOfCoins = 0;
		this.latestTransactionId = null;
	}

	public double getDeltaOfCoins() {
		return deltaOfCoins;
	}

	public String getLatestTransactionId() {
		return latestTransactionId;
	}
}
