/*
 * Bridges Java to the native engine. create and destroy guard a static instance, so the native
 * onCreate and onDestroy each run once per pair of calls, and create passes the app's package
 * name. The other static methods forward backup-name, promocode and promocode-check calls straight
 * to native code, which must already be loaded, as EngineApp.onCreate arranges.
 */
package com.norrivik.engine;

public class NativeEngineCallbacks {
	private static final String TAG = "NativeEngineCallbacks";

	private static NativeEngineCallbacks mThis;
	
	static void create() {
		if (mThis != null) {
			android.util.Log.d(TAG, "allready created");
		}
		else {
			mThis = new NativeEngineCallbacks();
			String package_name = EngineApp.getApp().getPackageName();
			onCreate(package_name);
		}
	}
	
	static void destroy() {
		if (mThis == null) {
			android.util.Log.d(TAG, "allready destroyed");
		}
		else {
			mThis = null;
			onDestroy();
		}
	}
	
	static String getGameBackupName() {
		return getBackupName();
	}
	static void promocodeChecked(int promodecoID) {
		onPromocodeChecked(promodecoID);
	}
	
	public static String getGamePromocode() {
		return getPromocode();	
	}

	native private static void onCreate(String package_name);
	native private static void onDestroy();
	
	native private static String getBackupName();	
	native private static void onPromocodeChecked(int promodecoID);
	native private static String getPromocode();	
}
