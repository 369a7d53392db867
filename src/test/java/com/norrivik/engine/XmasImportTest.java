/*
 * Tests SharedPrefClientActivity, which imports profile files from the xmas edition's shared
 * preferences into DatabaseHelper. The first test installs that package with a data directory of
 * its own and writes a "files" preference into it. The second test runs with no such package.
 */
package com.norrivik.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XmasImportTest {

	@Test
	public void xmasProfileFilesAreImported() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo xmas = new PackageInfo();
		xmas.packageName = EngineApp.msGoogleXmasFullVersion;
		xmas.applicationInfo = new ApplicationInfo();
		xmas.applicationInfo.packageName = xmas.packageName;
		// dataDir points into a directory of the host app, giving createPackageContext a place for
		// the other package's preferences.
		xmas.applicationInfo.dataDir = app.getDir("xmas", 0).getPath();
		Shadows.shadowOf(app.getPackageManager()).installPackage(xmas);
		// Preference values are Base64 strings: {4, 5} is encoded here and must come back as the
		// same bytes in the "profile" file.
		app.createPackageContext(xmas.packageName, 0).getSharedPreferences("files", Context.MODE_PRIVATE).edit()
				.putString("profile", Base64.encodeToString(new byte[] {4, 5}, Base64.DEFAULT)).commit();

		Activity activity = Robolectric.setupActivity(SharedPrefClientActivity.class);
		// RESULT_OK marks a finished import, and the file is then readable through a helper for
		// the host app.
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
		assertArrayEquals(new byte[] {4, 5}, DatabaseHelper.getHelper(app).getFile("profile"));
	}

	@Test
	public void withoutTheXmasGameNothingIsImported() {
		Activity activity = Robolectric.setupActivity(SharedPrefClientActivity.class);
		// Without the package the activity cancels, and the store holds no files.
		assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
		assertFalse(DatabaseHelper.getHelper(activity).getFilesList(false).size() > 0);
	}
}
