package com.norrivik.engine;

/**
 * Reports an exception that the caller has caught: it is logged, never thrown again.
 */
public class Error {
	public static void processException(String where, Exception exc) {
		Log.e("engine", "Exception in " + where, exc);
	}

	public static void processException(Exception exc) {
		processException("engine", exc);
	}
}
