package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;

import stubs.server.RewardsServer;

/**
 * Base of tests that start the application against the server stand-in. Robolectric starts it
 * anew for every test in one JVM, so the SDK's process-wide singletons that a start sets once are
 * forgotten before and after.
 */
public abstract class FreshStart {
	@BeforeClass
	public static void freshStart() throws Exception {
		reset();
	}

	@After
	public void forgetStart() throws Exception {
		reset();
	}

	public static void reset() throws Exception {
		RewardsServer.shared();
		for (Class<?> type : new Class<?>[] { ProfileManager.class, RequestManager.class, DatabaseHelper.class,
				LocaleManager.class, LocaleResourcesFactory.class, ImageLoader.class, SharedStrings.class,
				ContentCache.class, ServerConfig.class }) {
			for (Field field : type.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				// The caches and the server settings lose every object; the others their singleton.
				if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()
						&& (field.getType() == type || type == ContentCache.class || type == ServerConfig.class)) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
	}

	/** Runs the main looper until background work brings the condition about (10 s at most). */
	public static void runUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
