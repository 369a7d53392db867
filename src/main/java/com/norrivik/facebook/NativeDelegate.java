package com.norrivik.facebook;

/**
 * The engine's natives for Facebook; called on the GL thread. userData and callback are the
 * engine's own values, handed back as they came.
 */
public class NativeDelegate {
	/**
	 * The session is open with all permissions; false means the engine is not ready, and it is
	 * asked again.
	 */
	public native static boolean OnLogin(int userData, int callback);

	public native static void OnLogout(int userData, int callback);

	/**
	 * The answer to a Facebook call: status is FB_OS_SUCCESS (0) with the reply, or FB_OS_FAILURE
	 * (1) with the error.
	 */
	public native static void OnResult(int userData, int callback, int status, String data);
}
