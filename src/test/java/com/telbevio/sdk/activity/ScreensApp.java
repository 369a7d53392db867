package com.telbevio.sdk.activity;

import com.telbevio.sdk.ZeeApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK application for tests. Robolectric creates the application anew for each test, while
 * the SDK's process-wide singletons and caches survive in its class loader; they are dropped
 * first, as a new process would start without them.
 */
public class ScreensApp extends ZeeApplication {
	private static final List<String> NAMES = Arrays.asList("ProfileManager", "RequestManager", "DatabaseHelper",
			"LocaleManager", "LocaleResourcesFactory", "Constants", "SharedStrings", "ContentCache", "ServerConfig");
	/** Holders whose every static object is reset; the others only lose their singleton. */
	private static final List<String> CACHES = Arrays.asList("ContentCache", "ServerConfig");

	@Override
	public void onCreate() {
		try {
			for (String name : NAMES) {
				Class<?> type = Class.forName("unnamed." + name);
				for (Field field : type.getDeclaredFields()) {
					int modifiers = field.getModifiers();
					if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()
							&& (field.getType() == type || CACHES.contains(name))) {
						field.setAccessible(true);
						field.set(null, null);
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		super.onCreate();
	}
}
