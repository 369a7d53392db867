/*
 * Application subclass that, on creation, records the device language, loads the native libraries
 * listed in resources, and starts the database helper and native callbacks. A static instance set
 * there backs every static helper below. Those helpers answer platform questions for the engine:
 * asset manager, APK path, version name, whether related game packages are installed, network
 * state, config strings, a persistent device id, clipboard copy, and file storage delegated to the
 * database helper. Most of them return null, false or an empty string when no instance exists yet.
 */
package com.norrivik.engine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.TypedValue;

import com.telbevio.sdk.ZeeApplication;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class EngineApp extends ZeeApplication {
	/**
	 * Preferences file and key under which getDeviceId_2 persists the id it picks, so the same
	 * value comes back after a restart.
	 */
	protected static final String PREFS_DEVICE_ID_FILE = "device_id.xml";
	protected static final String PREFS_DEVICE_ID = "device_id";
	/**
	 * Packages of the first game; checkInstalledToyDefense1 probes each of them.
	 */
	private static String[] mTD1PackageNames = {
		"com.norrivik.toydefense",
		"com.norrivik.amazon.toydefense",
		"com.norrivik.amazon.toydefensefree"};
	
	public static String msGoogleFullVersion = "com.norrivik.toydefense2";
	private static String msGoogleFreeVersion = "com.norrivik.toydefense2free";
	private static String msAmazonFullVersion = "com.norrivik.amazon.toydefense2";
	private static String msAmazonFreeVersion = "com.norrivik.amazon.toydefense2free";
    public static String msGoogleXmasFullVersion = "com.norrivik.ToyDefense2xmas";
	/**
	 * Probed by checkInstalledToyDefense2; it includes the seasonal package, which
	 * checkInstalledToyDefense2Xmas also checks on its own.
	 */
	private static String[] mTD2PackageNames = {
		msGoogleFullVersion,
		msGoogleFreeVersion,
		msAmazonFullVersion,
		msAmazonFreeVersion,
        msGoogleXmasFullVersion
	};
	/**
	 * Process-wide cache of the device id; once set, getDeviceId_2 returns it without reading
	 * preferences.
	 */
	private static String mUuid;
	
	/**
	 * Language code read in onCreate, possibly rewritten to a script tag; null until onCreate has
	 * run.
	 */
	private String mLanguage;
	private static EngineApp instance;
	public static EngineApp getApp() {
		return instance;
	}
	
	public static String getCurrentLanguage() {
		return getApp() != null ? getApp().mLanguage : null;
	}

	@Override
	public void onCreate() {
		// Assigned before anything else so static helpers called during startup already see the
		// instance.
		instance = this;
		// Each stage has its own catch, so a failure in the superclass setup does not stop the
		// language lookup or library loading.
		try {
			super.onCreate();
			Log.d("java","app - onCreate");
		} catch (Exception exc) {
			Error.processException("app-onCreate", exc);
		}
		try {
			Resources res = getResources();
			Configuration conf = res.getConfiguration();		
			Locale locale = conf.locale;
			
			mLanguage = locale.getLanguage();
			
			Log.d("engine", "Language:" + mLanguage + "  " + locale.getISO3Language());
			String country = locale.getCountry();
			Log.d("engine", "Country:" + locale.getISO3Country() + "  " + country);
			
			
			// Only the pair language zh with country CN becomes zh-hans; zh with TW, for example,
			// keeps the plain zh code.
			if (mLanguage.equalsIgnoreCase("zh") && country.equalsIgnoreCase("cn"))
				mLanguage = "zh-hans";
			
			// Libraries must be loaded before NativeEngineCallbacks.create, because create calls a
			// native method.
			String[] libPaths = res.getStringArray(R.array.nativeLibs);
			for (String item : libPaths) {
				Log.d("java","load lib " + item);
				System.loadLibrary(item);
			}
			
			DatabaseHelper.getHelper(this);
			NativeEngineCallbacks.create();
		} catch (Exception exc) {
			Error.processException("app-onCreate", exc);
		}
		
		Log.d("java","app - onCreate-Done!");
	}	
	
	@Override
	public void onTerminate() {
		// Mirrors the create call in onCreate, so the native side is torn down before the
		// superclass.
		NativeEngineCallbacks.destroy();
		super.onTerminate();
	}	
	
	public static AssetManager getAssetManager()
	{
		try {
			EngineApp app = EngineApp.getApp();
			if (app != null)
				return app.getAssets();		
		} catch (Exception e) {
			Error.processException(e);
		}
		return null;
	}
	
	public static String getApkFilePath()
	{
		try {
			EngineApp me = getApp();
			
			PackageManager pm = me.getPackageManager();
			String processName = me.getPackageName();
			// Scans the installed applications for the one whose package matches this app's and
			// returns its source APK path; null if none matches or anything throws, including when
			// no instance exists.
			for (ApplicationInfo app : pm.getInstalledApplications(0)) {
				String packageName = app.packageName; 
				if (packageName.equals(processName))
					return app.sourceDir;		
			}
		}
		catch(Exception exc) {
			Error.processException(exc);
		}
		return null;
	}
	
	/**
	 * Returns the version name of this package, or an empty string before onCreate or if the
	 * package lookup fails.
	 */
	public static String getAppVersion() {
		if (instance == null)
			return "";
		try {
				PackageManager packageManager = instance.getPackageManager();
				String packageName = instance.getPackageName();
				PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

				return packageInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				Log.e("engine", "Package name not found", e);
				return "";
			}
	}
	
	public static boolean checkInstalledToyDefense1() {
		boolean installed = false;
		EngineApp app = getApp();
		if (app != null)
		{
			PackageManager pm = app.getPackageManager();
			// getPackageInfo throws NameNotFoundException for an absent package, so reaching the
			// next line means it is installed; the loop stops at the first hit.
			for (int i = mTD1PackageNames.length - 1; i >= 0 && !installed; i--)
			{
				try {
					pm.getPackageInfo(mTD1PackageNames[i], 0);
					installed = true;
				}
				catch(PackageManager.NameNotFoundException exc)
				{
				}
			}
		}
		return installed;
	}	
	
	public static boolean checkInstalledToyDefense2() {
		boolean installed = false;
		EngineApp app = getApp();
		if (app != null)
		{
			PackageManager pm = app.getPackageManager();
			for (int i = mTD2PackageNames.length - 1; i >= 0 && !installed; i--)
			{
				try {
					pm.getPackageInfo(mTD2PackageNames[i], 0);
					installed = true;
				}
				catch(PackageManager.NameNotFoundException exc)
				{
				}
			}
		}
		return installed;
	}

    /**
     * Single-package variant of the check above, for the seasonal build only.
     */
    public static boolean checkInstalledToyDefense2Xmas() {
        boolean installed = false;
        EngineApp app = getApp();
        if (app != null)
        {
            PackageManager pm = app.getPackageManager();
            try {
                pm.getPackageInfo(msGoogleXmasFullVersion, 0);
                installed = true;
            }
            catch(PackageManager.NameNotFoundException exc)
            {
            }
        }
        return installed;
    }

    public static boolean isGoogleFullVersion() {
		boolean result = false;
		EngineApp app = getApp();
		if (app != null) {
			Context context = app.getApplicationContext();
			if (context != null) {
				String pn = context.getPackageName();
				// Case-insensitive match against the full-version package, so free builds and
				// other store builds return false.
				if ((pn != null) && pn.equalsIgnoreCase(msGoogleFullVersion))
					result = true;
			}
		}
		return result;
	}

	public static boolean isNetworkAvailable() {
		boolean result = false;
		if (getApp() != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) getApp().getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
			if (netInfo != null) {
				// A network that is still connecting counts as available, not only a connected
				// one.
				result = netInfo.isConnectedOrConnecting();
			}
		}
		return result;
	}
	
	@SuppressLint("DefaultLocale")
	public static String getConfigString(String key) {
		try {
			EngineApp me = getApp();
			if (me == null)
				return  "";
			
			// The rating link is built from the running package: a package name containing
			// "amazon" in any case gets a store web link, every other one a market URI, both with
			// the package id filled in.
			if (key.equalsIgnoreCase("RateMeUrl")) {
				String appId = me.getPackageName();
				
				if (appId.toLowerCase().contains("amazon"))
					return String.format("http://www.amazon.com/gp/mas/dl/android?p=%s", appId);
				else
					return String.format("market://details?id=%s", appId);
			}
			
			Resources res = me.getResources();
			if (key.equalsIgnoreCase("TweetUrl")) {
				return res.getString(R.string.TweetUrl);
			}
			
			if (key.equalsIgnoreCase("TwitterHashTag")) {
				return res.getString(R.string.TwitterHashTag);
			}
			if (key.equalsIgnoreCase("ToyDefense2App")) {
				return res.getString(R.string.ToyDefense2App);
			}
			
			
			// Any other key is looked up as a resource name; every failure, including an unknown
			// name, ends in the catch and yields an empty string.
			TypedValue tv = new TypedValue();
			res.getValue(key, tv, true);
			String value = tv.string.toString(); 
			return value != null ? value : "";
		}
		catch(Exception exc)
		{
			Log.d("engine", "Can't get config value for " + key);
			return "";
		}
	}

	
	public static String getAppId() {
		EngineApp app = getApp();
		return app != null ? app.getPackageName() : "";
	}

	/**
	 * Resolution order: memory cache, stored preference, a name-based UUID from ANDROID_ID, one
	 * from the telephony device id, then a random UUID. Whatever is chosen is written to
	 * preferences, so even a random value stays the same on later calls and after restarts.
	 */
	public static String getDeviceId_2 () {
		if (mUuid != null)
			return mUuid;
		
		EngineApp app = EngineApp.getApp();
		if (app == null)
			return "";
		
		final SharedPreferences prefs = app.getSharedPreferences(PREFS_DEVICE_ID_FILE, Context.MODE_PRIVATE);
		final String id = prefs.getString(PREFS_DEVICE_ID, null);

		if (id != null) {
			// Use the ids previously computed and stored in the prefs file
			mUuid = id;

		} else {

			final String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);

			// Use the Android ID unless it's broken, in which case fallback on deviceId,
			// unless it's not available, then fallback on a random number which we store
			// to a prefs file
			try {
				// One fixed ANDROID_ID value is handled like a missing one and falls through to
				// the telephony id.
				if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
					// nameUUIDFromBytes is deterministic, so the same ANDROID_ID always maps to
					// the same UUID string.
					mUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
				} else {
					final String deviceId = ((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
					mUuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString() : UUID.randomUUID().toString();
				}
			} catch (UnsupportedEncodingException e) {
				// Every Java platform must support UTF-8; the checked exception only has to be
				// declared.
				throw new RuntimeException(e);
			}

			// Write the value out to the prefs file
			prefs.edit().putString(PREFS_DEVICE_ID, mUuid).commit();
		}
		
		return mUuid;
	}
	
	public static void copyTextToClipboard(final String text) {
		try
		{
			EngineActivity activity = EngineActivity.getInstance();
			if (activity != null)
			{
				// The clipboard is set on the UI thread; if there is no activity instance, nothing
				// is copied.
				activity.runOnUiThread(new Runnable() {
				
					@Override
					public void run() {
						ClipboardManager clipboard = (ClipboardManager) EngineApp.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
						clipboard.setText(text);
				}});
			}
		}
		catch(Exception exc)
		{
			Error.processException("copyTextToClipboard", exc);
		}
	}
	
	/**
	 * These file helpers read and write named byte blobs through DatabaseHelper rather than the
	 * filesystem; the flag here is passed on unchanged.
	 */
	public static List<String> getFileList() {
		return DatabaseHelper.getHelper(getApp()).getFilesList(true); 
	}
	
	public static boolean isFileExist(String name) {
		return DatabaseHelper.getHelper(getApp()).isExists(name);
	}
	
	public static byte[] getFile(String name)	{
		return DatabaseHelper.getHelper(getApp()).getFile(name);
	}
	
	public static void fileSave(String name, byte[] data) {
		DatabaseHelper.getHelper(getApp()).saveFile(name, data);
	}
	
	public static void fileDelete(String name) {
		DatabaseHelper.getHelper(getApp()).fileDelete(name);
	}
	
}
