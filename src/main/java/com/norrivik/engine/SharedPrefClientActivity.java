package com.norrivik.engine;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import java.util.Map;

/**
 * Imports the profile of the xmas game at the first start. That game shares its files as the
 * preferences "files" (a file name to its Base64 data) of its package; each one is saved into this
 * game's store. The result is RESULT_OK if anything came over, else RESULT_CANCELED.
 */
public class SharedPrefClientActivity extends Activity {
	static final String PREFS_FILES = "files";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int result = RESULT_CANCELED;
		try {
			Context xmas = createPackageContext(EngineApp.msGoogleXmasFullVersion, 0);
			SharedPreferences prefs = xmas.getSharedPreferences(PREFS_FILES, Context.MODE_PRIVATE);
			DatabaseHelper dbh = DatabaseHelper.getHelper(this);
			for (Map.Entry<String, ?> file : prefs.getAll().entrySet()) {
				dbh.saveFile(file.getKey(), Base64.decode(String.valueOf(file.getValue()), Base64.DEFAULT));
				result = RESULT_OK;
			}
		} catch (Exception exc) {
			Error.processException("SharedPrefClientActivity", exc);
		}
		setResult(result);
		finish();
	}
}
