/*
 * Checks what the SDK has set up under Robolectric with the German "de" resource qualifier: five
 * raw font files are copied out with content, no profile is stored, and the language pack for
 * level 2 is fetched and can be read.
 */
package com.telbevio.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.FreshStart;
import unnamed.LocaleManager;
import unnamed.ProfileManager;
import unnamed.SdkHelper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de")
public class ZeeApplicationTest extends FreshStart {
	@Test
	public void startCopiesFontsJoinsTheProfileStoreAndFetchesTheDeviceLanguage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (String font : new String[] { "plumbblc", "plumbc__", "plumbc_b", "plumblic", "plumbmec" }) {
			// File.length() returns 0 for a missing file, so this one check fails on both an
			// absent copy and an empty one.
			assertTrue(new File(SdkHelper.getRawFilePath(app, font)).length() > 0);
		}
		assertFalse(ProfileManager.getInstance().hasProfile());
		// the device speaks German: the server names level 2, whose pack is fetched
		LocaleManager locales = LocaleManager.getInstance();
		// The current locale changes only once the asynchronous fetch finishes, so the test waits
		// for it instead of asserting at once.
		runUntil(() -> locales.getCurrentLocale() == 2);
		assertTrue(new File(locales.getLocaleFilePath(2)).canRead());
	}
}
