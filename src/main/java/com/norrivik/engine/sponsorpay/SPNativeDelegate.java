package com.norrivik.engine.sponsorpay;

/**
 * The engine's native for the SponsorPay coins; called on the GL thread.
 */
public class SPNativeDelegate {
	/**
	 * Gets the coins not yet taken; true means the engine took them, and they leave the stored count.
	 */
	public native static boolean OnEarnPoints(int coins);
}
