package stubs.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * The Java side of the native engine stand-in (stubs/engine/engine.c): each call the stand-in gets
 * from the program is kept here as one line, "name(arguments)", in the order of the calls.
 */
public class NativeEngine {
	private static final List<String> calls = new ArrayList<String>();

	/**
	 * Called by the stand-in's native functions.
	 */
	static synchronized void receive(String call) {
		calls.add(call);
	}

	public static synchronized List<String> received() {
		return new ArrayList<String>(calls);
	}
}
