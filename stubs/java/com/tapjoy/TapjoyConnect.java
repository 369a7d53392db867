// Stand-in for the Tapjoy SDK (no package serves it): the connection, the offer wall and the user's points balance.
// The balance stands for the user's account on the offer wall's server, so it outlives a new connection.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {
	public static final String CURRENCY_NAME = "points";
	private static TapjoyConnect instance;
	private static int points;

	public final String appId;
	public final String secretKey;
	public volatile int offersShown;
	private volatile TapjoyEarnedPointsNotifier earnedPointsNotifier;

	private TapjoyConnect(String appId, String secretKey) {
		this.appId = appId;
		this.secretKey = secretKey;
	}

	public static synchronized void requestTapjoyConnect(Context context, String appId, String secretKey) {
		instance = new TapjoyConnect(appId, secretKey);
	}

	public static synchronized TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void showOffers() {
		offersShown++;
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY_NAME, getPoints());
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		int left;
		synchronized (TapjoyConnect.class) {
			left = amount > points ? -1 : (points -= amount);
		}
		if (left < 0)
			notifier.getSpendPointsResponseFailed("Balance too low");
		else
			notifier.getSpendPointsResponse(CURRENCY_NAME, left);
	}

	/** The user completed an offer on the wall: the balance grows and the notifier is told. */
	public void awardTapPoints(int amount) {
		synchronized (TapjoyConnect.class) {
			points += amount;
		}
		TapjoyEarnedPointsNotifier notifier = earnedPointsNotifier;
		if (notifier != null)
			notifier.earnedTapPoints(amount);
	}

	public static synchronized int getPoints() {
		return points;
	}
}
