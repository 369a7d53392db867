/*
 * Base activity that sends resource lookups and layout and menu inflation through the locale
 * manager's current locale. The locale read in onCreate is compared again in onResume, and on a
 * change the activity finishes and restarts itself with its own intent. The layout and menu
 * inflaters are each built once per activity and reused, and menus are translated every time they
 * are prepared.
 */
package com.telbevio.sdk.locale;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;

import java.util.Arrays;
import java.util.List;

import unnamed.SharedStrings;
import unnamed.LocaleResourcesFactory;
import unnamed.LocalizedMenuInflater;
import unnamed.LocaleManager;

public abstract class LocalizedActivity extends ActionBarActivity {
	/**
	 * Locale value at creation; onResume compares the current value against it.
	 */
	private int localeVersion;
	private LayoutInflater layoutInflater;
	private MenuInflater menuInflater;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//lock the orientation to portrait when configured
		List<String> values = Arrays.asList(SharedStrings.getInstance().values);
		if(values.contains("orientation_vertical")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onCreate(savedInstanceState);
		//remember the current locale to detect changes
		localeVersion = LocaleManager.getInstance().getCurrentLocale();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		int current = LocaleManager.getInstance().getCurrentLocale();
		if(localeVersion != current) {
			//locale was changed, need to recreate activity
			finish();
			startActivity(getIntent());
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#setContentView(int)
	 */
	@Override
	public void setContentView(int layoutResID) {
		// Inflates through the localized inflater with a null parent, so the root element's layout
		// attributes are not turned into layout params here.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
		
	}
	
	/* (non-Javadoc)
	 * @see android.view.ContextThemeWrapper#getResources()
	 */
	@Override
	public Resources getResources() {
		int locale = LocaleManager.getInstance().getCurrentLocale();
		// Runs on every lookup, so each lookup uses the locale current at that moment.
		return LocaleResourcesFactory.getInstance().getResources(super.getResources(), locale);
	}
	
	

	/* (non-Javadoc)
	 * @see android.app.Activity#getMenuInflater()
	 */
	@Override
	public MenuInflater getMenuInflater() {
		if(menuInflater == null) {
			// Not rebuilt on a locale change; that case is handled by recreating the activity.
			menuInflater = InflaterFactory.createMenuInflater(this);
		}
		return menuInflater;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#getLayoutInflater()
	 */
	@Override
	public LayoutInflater getLayoutInflater() {
		if(layoutInflater == null) {
			layoutInflater = InflaterFactory.createInflater(this);
		}
		return layoutInflater;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		if(inflater instanceof LocalizedMenuInflater) {
			((LocalizedMenuInflater) inflater).translateMenu(menu);
		}
		// Returning true keeps the menu shown, whatever the superclass returned.
		return true;
	}
	
	
}
