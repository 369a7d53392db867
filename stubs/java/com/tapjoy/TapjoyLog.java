// Stand-in for the Tapjoy SDK (no package serves it): its logging switch.
package com.tapjoy;

public final class TapjoyLog {
	public static volatile boolean enabled;

	private TapjoyLog() {
	}

	public static void enableLogging(boolean enable) {
		enabled = enable;
	}
}
