/*
 * Checks EngineApp's static entry points under Robolectric: startup language and one-time engine
 * creation, file storage through DatabaseHelper, a device id that stays the same, config string
 * lookup, network state and installed-package checks. The tests extend FreshStart. resetStatic
 * clears private static fields by reflection, so a cached helper or id has to be rebuilt from what
 * was stored. filter picks the engine's lifecycle calls out of the log of calls it received.
 */
package com.norrivik.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.norrivik.toydefense2.App;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import stubs.engine.NativeEngine;
import unnamed.FreshStart;
import unnamed.SdkHelper;

@RunWith(RobolectricTestRunner.class)
public class EngineAppTest extends FreshStart {

	/**
	 * The zh-rCN qualifier sets the host locale to simplified Chinese, which getCurrentLanguage
	 * must report as "zh-hans".
	 */
	@Test
	@Config(qualifiers = "zh-rCN")
	public void appStartSetsTheLanguageLoadsTheEngineAndCreatesItOnce() {
		App app = (App) RuntimeEnvironment.getApplication();
		assertEquals(app, EngineApp.getApp());
		assertEquals("zh-hans", EngineApp.getCurrentLanguage());
		assertTrue(new File(SdkHelper.getRawFilePath(app, "plumbblc")).exists());
		// Robolectric ends each test's application with onTerminate, which destroys the engine.
		List<String> lifecycle = filter(NativeEngine.received(), "on");
		assertEquals("onCreate(com.norrivik.ToyDefense2xmas)", lifecycle.get(lifecycle.size() - 1));
		NativeEngineCallbacks.create();
		assertEquals(lifecycle, filter(NativeEngine.received(), "on"));
	}

	@Test
	public void engineFilesPersistAcrossANewHelper() throws Exception {
		// The files are saved out of name order and one is deleted, so the list check below shows
		// that getFileList returns sorted names without deleted entries.
		EngineApp.fileSave("b", new byte[] {2});
		EngineApp.fileSave("a", new byte[] {1});
		EngineApp.fileSave("gone", new byte[] {3});
		EngineApp.fileDelete("gone");
		// Clearing DatabaseHelper.instance makes the next EngineApp call build a new helper, so
		// the reads below come from storage.
		resetStatic(DatabaseHelper.class, "instance");
		assertEquals(Arrays.asList("a", "b"), EngineApp.getFileList());
		assertArrayEquals(new byte[] {2}, EngineApp.getFile("b"));
		assertTrue(EngineApp.isFileExist("a"));
		assertFalse(EngineApp.isFileExist("gone"));
		assertNull(EngineApp.getFile("gone"));
	}

	@Test
	public void deviceAndConfigAnswers() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// mUuid is cleared so that getDeviceId_2 cannot just return the cached field.
		resetStatic(EngineApp.class, "mUuid");
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		String id = EngineApp.getDeviceId_2();
		// 36 characters is the length of a hyphenated UUID string.
		assertEquals(36, id.length());
		assertEquals(id, EngineApp.getDeviceId_2());
		// After a second reset with a different ANDROID_ID the same id comes back, so the first id
		// is kept outside mUuid and is not derived again from ANDROID_ID.
		resetStatic(EngineApp.class, "mUuid");
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "fedcba9876543210");
		assertEquals(id, EngineApp.getDeviceId_2());

		// getConfigString answers fixed keys, string resources and "package:string/name" resource
		// names; an unknown key yields "" rather than null.
		assertEquals("market://details?id=com.norrivik.ToyDefense2xmas", EngineApp.getConfigString("RateMeUrl"));
		assertEquals(app.getString(R.string.TweetUrl), EngineApp.getConfigString("TweetUrl"));
		assertEquals("#ToyDefense2", EngineApp.getConfigString("twitterhashtag"));
		assertEquals("Toy Defense 2", EngineApp.getConfigString("com.norrivik.ToyDefense2xmas:string/app_name"));
		assertEquals("", EngineApp.getConfigString("no_such_key"));

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		assertTrue(EngineApp.isNetworkAvailable());
		// With no active network, isNetworkAvailable turns false; the host's default active
		// network made it true just above.
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(EngineApp.isNetworkAvailable());

		// This build is the xmas game itself.
		assertTrue(EngineApp.checkInstalledToyDefense2Xmas() && EngineApp.checkInstalledToyDefense2());
		assertFalse(EngineApp.isGoogleFullVersion());
		assertFalse(EngineApp.checkInstalledToyDefense1());
		// Installing a PackageInfo with the first game's package name turns
		// checkInstalledToyDefense1 from false to true.
		PackageInfo first = new PackageInfo();
		first.packageName = "com.norrivik.amazon.toydefensefree";
		Shadows.shadowOf(app.getPackageManager()).installPackage(first);
		assertTrue(EngineApp.checkInstalledToyDefense1());
	}

	/**
	 * Returns, in their original order, the calls that begin with prefix, or an empty list if none
	 * do.
	 */
	private static List<String> filter(List<String> calls, String prefix) {
		List<String> found = new ArrayList<String>();
		for (String call : calls)
			if (call.startsWith(prefix))
				found.add(call);
		return found;
	}

	/**
	 * The null receiver works only because the field is static; a primitive field could not take
	 * null.
	 */
	private static void resetStatic(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, null);
	}
}
