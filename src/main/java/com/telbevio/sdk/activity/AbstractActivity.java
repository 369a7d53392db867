/*
 * Base for the SDK's content screens. onCreate runs a fixed chain of hooks that subclasses
 * override: views, then saved or fresh state, top menu, listeners, data and content. The options
 * menu routes to the offers, rewards and account screens. Whether brands are cached decides if the
 * rewards and account items are enabled and how the back key behaves. getZeeComponent hands
 * subclasses the application's core object.
 */
package com.telbevio.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.telbevio.sdk.ZeeApplication;

import unnamed.AppStorage;
import unnamed.ContentCache;
import unnamed.SdkHelper;

public abstract class AbstractActivity extends BarActivity {

	protected void initViews() {
	}

	protected void restoreState(Bundle savedInstanceState) {
	}

	protected void initState() {
	}

	protected void setupListeners() {
	}

	protected abstract int getLayoutId();

	protected void loadData() {
	}

	protected void refreshContent() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initViews();

		// A non-null bundle means the screen is being recreated, so saved state is restored
		// instead of set up fresh.
		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		} else {
			initState();
		}

		initTopMenu();

		setupListeners();
		loadData();
		refreshContent();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(SdkHelper.getResourceId(this, "menu", "main_menu"), menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Both items are checked again whenever the menu is invalidated, which BarActivity does on
		// every action bar update.
		menu.findItem(SdkHelper.getResourceId(this, "id", "mainMenuRewards")).setEnabled(ContentCache.isBrandsCached());
		menu.findItem(SdkHelper.getResourceId(this, "id", "mainMenuAccount")).setEnabled(ContentCache.isBrandsCached());
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;
		if (item.getItemId() == SdkHelper.getResourceId(this, "id", "mainMenuOffers")) {
			intent = new Intent(getApplicationContext(), EntryActivity.class);
			// CLEAR_TOP brings an existing offers screen back by closing the screens above it.
			// Rewards and account always open a new screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else if (item.getItemId() == SdkHelper.getResourceId(this, "id", "mainMenuRewards")) {
			intent = new Intent(getApplicationContext(), RewardsActivity.class);
		} else if (item.getItemId() == SdkHelper.getResourceId(this, "id", "mainMenuAccount")) {
			intent = new Intent(getApplicationContext(), PersonalActivity.class);
		}
		if (intent != null) {
			startActivity(intent);
			return true;
		}
		// Unmatched items return false so the framework handles them.
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Once brands are cached, every key goes straight through.
		if (ContentCache.isBrandsCached()) {
			return super.dispatchKeyEvent(event);
		}
		// Otherwise, a back key while the top menu's popup is showing only closes the popup. The
		// event never reaches the base dispatcher, so the screen stays open.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && topMenu.isPopupVisible()) {
			topMenu.hidePopup();
			return false;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Casts the application object, so the host app has to use ZeeApplication as its application
	 * class.
	 */
	protected final AppStorage getZeeComponent() {
		return ((ZeeApplication) getApplication()).getCore();
	}

}
