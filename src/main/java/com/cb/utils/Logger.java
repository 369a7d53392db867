package com.cb.utils;

import com.cb.adaptor.ChartBoostAdaptor;
import com.norrivik.engine.Log;

/**
 * Every overload ignores the adaptor or delegate argument and logs under the same "chartboost" tag.
 */
public class Logger {
	
    public static void logDebug(ChartBoostAdaptor.InternalChartBoostDelegate delegate, String message) {
        Log.d("chartboost", message);
    }

    public static void logWarning(ChartBoostAdaptor adaptor, String message) {
        Log.w("chartboost", message);
    }

    public static void logDebug(ChartBoostAdaptor  adaptor, String message) {
		Log.d("chartboost", message);
	}
}
