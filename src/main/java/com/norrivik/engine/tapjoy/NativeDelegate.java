package com.norrivik.engine.tapjoy;

/**
 * The engine's native for Tapjoy's earned points.
 */
public class NativeDelegate {
	/**
	 * Gets the points earned; true means the engine took them, and they are spent on Tapjoy.
	 */
	public native static boolean OnEarnPoints(int pointTotal);
}
