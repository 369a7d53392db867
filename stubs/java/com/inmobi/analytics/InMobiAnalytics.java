// Stand-in for InMobi 4.x (the served release has neither class): the session and a log of the events and sections it is told.
package com.inmobi.analytics;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InMobiAnalytics {
	public static volatile boolean sessionActive;
	/** One line per call: "tag NAME", "begin NAME", "end NAME", each with " {PARAMS}" when given. */
	public static final List<String> log = new CopyOnWriteArrayList<String>();

	private InMobiAnalytics() {
	}

	public static void startSessionManually() {
		sessionActive = true;
	}

	public static void endSessionManually() {
		sessionActive = false;
	}

	public static void tagEvent(String event) {
		log.add("tag " + event);
	}

	public static void tagEvent(String event, Map<String, String> parameters) {
		log.add("tag " + event + " " + new TreeMap<String, String>(parameters));
	}

	public static void beginSection(String section) {
		log.add("begin " + section);
	}

	public static void beginSection(String section, Map<String, String> parameters) {
		log.add("begin " + section + " " + new TreeMap<String, String>(parameters));
	}

	public static void endSection(String section) {
		log.add("end " + section);
	}

	public static void endSection(String section, Map<String, String> parameters) {
		log.add("end " + section + " " + new TreeMap<String, String>(parameters));
	}
}
