/*
 * Application class that prepares the SDK when the process starts. It copies five raw resources
 * out to files, opens the database and hands its profile store to ProfileManager, and starts
 * RequestManager. It then loads an optional string array named in the manifest meta-data, sets up
 * locale storage and configures the image loader. getCore returns the database object once
 * onCreate has run and null before that.
 */
package com.telbevio.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.AppStorage;
import unnamed.BitmapCache;
import unnamed.ImageLoader;
import unnamed.DatabaseHelper;
import unnamed.DecodeOptionsBuilder;
import unnamed.HashFileCache;
import unnamed.ImageLoaderConfig;
import unnamed.ImageLoaderConfigBuilder;
import unnamed.LocaleManager;
import unnamed.ProfileManager;
import unnamed.RequestManager;
import unnamed.SdkHelper;
import unnamed.SharedStrings;
import unnamed.SizeComparator;
import unnamed.SynchronizedCache;

public class ZeeApplication extends Application {
	public final AppStorage getCore() {
		return core;
	}

	private AppStorage core;

	@Override
	public void onCreate() {
		super.onCreate();

		String[] rawResources = new String[] { "plumbblc", "plumbc__", "plumbc_b", "plumblic", "plumbmec" };
		OutputStream out;
		Resources res = getResources();

		// Each resource is copied again on every start; a failed copy is logged and the loop moves
		// on to the next.
		for (String resource : rawResources) {
			InputStream in = res.openRawResource(SdkHelper.getResourceId(this, "raw", resource));

			try {
				out = new FileOutputStream(SdkHelper.getRawFilePath(this, resource));
				SdkHelper.copyStreamBuffered(in, out);
			} catch (IOException e) {
				Log.e("RawResourcesManager", "Unable to copy resource: " + resource + ", exception: " + e.toString());
			}
		}

		final Context context = getApplicationContext();
		core = DatabaseHelper.getDatabase(context);

		final ProfileManager manager = ProfileManager.getInstance();
		// The database must be open first, since the profile store comes from it.
		manager.setProfile(core.getProfileStore());

		RequestManager.getInstance().init(context);

		// get additional config, if any
		SharedStrings dict = SharedStrings.getInstance();
		PackageManager pm = context.getPackageManager();

		try {
			ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

			// A missing ApplicationInfo or meta-data bundle is turned into NameNotFoundException,
			// so all three cases reach the same catch.
			if (info == null)
				throw new NameNotFoundException();

			Bundle meta = info.metaData;

			if (meta == null)
				throw new NameNotFoundException();

			final int id = meta.getInt("rt_meta_conf");

			// Bundle.getInt returns 0 when the key is absent, so 0 means no extra config and the
			// SharedStrings defaults stay.
			if (id != 0)
				dict.values = context.getResources().getStringArray(id);

		} catch (NameNotFoundException e) {
			// just use defaults
		}

		LocaleManager mgr = LocaleManager.getInstance();
		mgr.setStoragePrefix(getDir("locales", MODE_PRIVATE).getAbsolutePath());
		// Gives the locale manager the screen density in dpi before it is initialized.
		mgr.onLocaleChanged(getResources().getDisplayMetrics().densityDpi);
		mgr.initialize(context);

		// image loader setup with defaults for anything left unset
		ImageLoader loader = ImageLoader.getInstance();
		ImageLoaderConfigBuilder builder = new ImageLoaderConfigBuilder();
		// Each block below fills in a setting only when the builder leaves it unset.
		if (builder.fileCache == null) {
			File externalDir;
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				externalDir = SdkHelper.getExternalCacheDir(context);
			} else {
				externalDir = null;
			}
			// The external cache is used only when storage is mounted and a directory comes back;
			// otherwise the app's internal cache directory is used.
			File cacheDir = externalDir == null ? context.getCacheDir() : externalDir;
			builder.fileCache = new HashFileCache(cacheDir);
		}
		if (builder.memoryCache == null) {
			builder.memoryCache = new BitmapCache(2000000);
		}
		if (builder.denyMultipleSizes) {
			// When denyMultipleSizes is set, the memory cache is wrapped together with a size
			// comparator.
			builder.memoryCache = new SynchronizedCache<>(builder.memoryCache, new SizeComparator());
		}
		if (builder.defaultOptions == null) {
			builder.defaultOptions = new DecodeOptionsBuilder().build();
		}
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// A zero size means unset and is replaced by the screen size; a 1080 by 1920 pixel
		// display, for example, gives maxWidth 1080 and maxHeight 1920.
		if (builder.maxWidth == 0) {
			builder.maxWidth = displayMetrics.widthPixels;
		}
		if (builder.maxHeight == 0) {
			builder.maxHeight = displayMetrics.heightPixels;
		}
		loader.init(new ImageLoaderConfig(builder, (byte) 0));
	}
}
