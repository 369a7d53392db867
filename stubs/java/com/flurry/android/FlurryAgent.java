// Stand-in for Flurry analytics (the served release lacks onStartSession(Context, String)): keeps the session and a log of what it is told.
package com.flurry.android;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FlurryAgent {
	/** The API key of the open session, else null. */
	public static volatile String sessionApiKey;
	/** One line per call: "event NAME {PARAMS} timed", "end NAME", "error ID MESSAGE CLASS". */
	public static final List<String> log = new CopyOnWriteArrayList<String>();

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		sessionApiKey = apiKey;
	}

	public static void onEndSession(Context context) {
		sessionApiKey = null;
	}

	public static void logEvent(String event, boolean timed) {
		log.add("event " + event + (timed ? " timed" : ""));
	}

	public static void logEvent(String event, Map<String, String> parameters, boolean timed) {
		log.add("event " + event + " " + new TreeMap<String, String>(parameters) + (timed ? " timed" : ""));
	}

	public static void endTimedEvent(String event) {
		log.add("end " + event);
	}

	public static void onError(String errorId, String message, String errorClass) {
		log.add("error " + errorId + " " + message + " " + errorClass);
	}
}
