// Stand-in for the SponsorPay SDK (no package serves it): the currency server: the coins of each completed offer, and how far each user was paid out.
package com.sponsorpay.sdk.android.publisher.currency;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VirtualCurrencyConnector {
	private static final List<Double> transactions = new ArrayList<Double>();
	private static final Map<String, Integer> paidOut = new HashMap<String, Integer>();

	private VirtualCurrencyConnector() {
	}

	/** The user completed an offer on the wall, worth these coins. */
	public static synchronized void awardCoins(double coins) {
		transactions.add(coins);
	}

	public static synchronized String fetchLatestTransactionId(Context context, String credentialsToken) {
		Integer n = paidOut.get(credentialsToken);
		return n == null ? null : String.valueOf(n);
	}

	public static synchronized CurrencyServerDeltaOfCoinsResponse payOut(String credentialsToken) {
		Integer from = paidOut.get(credentialsToken);
		double delta = 0;
		for (int i = from == null ? 0 : from; i < transactions.size(); i++)
			delta += transactions.get(i);
		paidOut.put(credentialsToken, transactions.size());
		return new CurrencyServerDeltaOfCoinsResponse(delta, String.valueOf(transactions.size()));
	}
}
