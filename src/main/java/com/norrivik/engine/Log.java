package com.norrivik.engine;

import com.norrivik.ToyDefense2xmas.BuildConfig;

/**
 * The engine's log, over android.util.Log. isDebug tells a debug build (it picks the debug promo
 * server and the tracker's debug mode).
 */
public class Log {
	public static boolean isDebug = BuildConfig.DEBUG;

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void v(String tag, String msg) {
		android.util.Log.v(tag, msg);
	}

	public static void w(String tag, String msg) {
		android.util.Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		android.util.Log.e(tag, msg, tr);
	}
}
