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

/**
 * Test host for the SDK screens. It keeps up to three UpdatedLayout panels and refreshes each one
 * whenever the activity comes back to the foreground.
 */
public class TestGameActivity extends Activity {

	private UpdatedLayout firstLayout;
	private UpdatedLayout secondLayout;
	private UpdatedLayout thirdLayout;

	public TestGameActivity() {
		super();
	}

	/**
	 * The static accessors take the activity as a parameter so that listener classes can read and
	 * replace the panels.
	 */
	public static UpdatedLayout getFirstLayout(TestGameActivity activity) {
		return activity.firstLayout;
	}

	public static void setFirstLayout(TestGameActivity activity, UpdatedLayout firstLayout) {
		activity.firstLayout = firstLayout;
	}

	public static UpdatedLayout getSecondLayout(TestGameActivity activity) {
		return activity.secondLayout;
	}

	public static void setSecondLayout(TestGameActivity activity, UpdatedLayout secondLayout) {
		activity.secondLayout = secondLayout;
	}

	public static UpdatedLayout getThirdLayout(TestGameActivity activity) {
		return activity.thirdLayout;
	}

	public static void setThirdLayout(TestGameActivity activity, UpdatedLayout thirdLayout) {
		activity.thirdLayout = thirdLayout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialised before the layout is inflated, so anything the views or listeners
		// touch is set up first.
		TelbeVio.initializeTest("YOUR_APP_KEY", true);

		setContentView(R.layout.skip_button_inc);
	        
        View HomeView = findViewById(R.id.buttonHome);
        HomeView.setOnClickListener(new HomeScreenClickListener(this));

		RelativeLayout offerWallLayout = (RelativeLayout) findViewById(R.id.offerwall_layout);
		RelativeLayout levelLayout = (RelativeLayout) findViewById(R.id.level_layout);
		Button showOfferWallButton = (Button) findViewById(R.id.show_offerwall_button);
		showOfferWallButton.setOnClickListener(new TestBarToggleListener(this, offerWallLayout, levelLayout));
		Button flyerClickButton = (Button) findViewById(R.id.offer_popup_button);
		flyerClickButton.setOnClickListener(new FlyerClickListener(this));
		Button incList = (Button) findViewById(R.id.button_new);
		incList.setOnClickListener(new ThreadStartClickListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each panel may still be null, because it is only assigned through the setters. Only the
		// panels that exist are refreshed.
		UpdatedLayout first = firstLayout;
		if (first != null) {
			first.update();
		}
		UpdatedLayout second = secondLayout;
		if (second != null) {
			second.update();
		}
		UpdatedLayout third = thirdLayout;
		if (third != null) {
			third.update();
		}
	}
}
