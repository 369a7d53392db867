/*
 * A test host screen that starts the SDK in test mode, inflates its layout and connects each
 * button to a listener that receives this activity. Three bar layouts live in fields that other
 * classes reach through the static getters and setters. onResume refreshes whichever bars have
 * been stored, so bars set by listeners after onCreate are updated each time the screen comes back
 * to the foreground.
 */
package com.telbevio.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.telbevio.sdk.R;
import com.telbevio.sdk.TelbeVio;
import com.telbevio.sdk.ui.UpdatedLayout;

import unnamed.FlyerClickListener;
import unnamed.HomeScreenClickListener;
import unnamed.TestBarToggleListener;
import unnamed.ThreadStartClickListener;

public class TestGameActivity extends Activity {

	private UpdatedLayout topBar;
	private UpdatedLayout bottomBar;
	private UpdatedLayout levelBar;

	public TestGameActivity() {
		super();
	}

	/**
	 * These static accessors, with the setters below, take the activity as an argument. They are
	 * how other classes read or replace the three bar fields.
	 */
	public static UpdatedLayout getTopBar(TestGameActivity activity) {
		return activity.topBar;
	}

	public static void setTopBar(TestGameActivity activity, UpdatedLayout topBar) {
		activity.topBar = topBar;
	}

	public static UpdatedLayout getBottomBar(TestGameActivity activity) {
		return activity.bottomBar;
	}

	public static void setBottomBar(TestGameActivity activity, UpdatedLayout bottomBar) {
		activity.bottomBar = bottomBar;
	}

	public static UpdatedLayout getLevelBar(TestGameActivity activity) {
		return activity.levelBar;
	}

	public static void setLevelBar(TestGameActivity activity, UpdatedLayout levelBar) {
		activity.levelBar = levelBar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the layout is set and before any listener is attached, so the SDK is ready
		// by the time a button can be tapped.
		TelbeVio.initializeTest("YOUR_APP_KEY", true);

		setContentView(R.layout.skip_button_inc);
	        
        View homeView = findViewById(R.id.buttonHome);
        homeView.setOnClickListener(new HomeScreenClickListener(this));

		RelativeLayout offerWallLayout = (RelativeLayout) findViewById(R.id.offerwall_layout);
		RelativeLayout levelLayout = (RelativeLayout) findViewById(R.id.level_layout);
		Button showOfferWallButton = (Button) findViewById(R.id.show_offerwall_button);
		// The toggle listener receives both the offer wall layout and the level layout found just
		// above.
		showOfferWallButton.setOnClickListener(new TestBarToggleListener(this, offerWallLayout, levelLayout));
		Button flyerClickButton = (Button) findViewById(R.id.offer_popup_button);
		flyerClickButton.setOnClickListener(new FlyerClickListener(this));
		Button moneyStatsButton = (Button) findViewById(R.id.button_new);
		moneyStatsButton.setOnClickListener(new ThreadStartClickListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each bar stays null until a setter stores it, so each update is guarded. Copying the
		// field into a local reads it only once.
		UpdatedLayout first = topBar;
		if (first != null) {
			first.update();
		}
		UpdatedLayout second = bottomBar;
		if (second != null) {
			second.update();
		}
		UpdatedLayout third = levelBar;
		if (third != null) {
			third.update();
		}
	}
}
