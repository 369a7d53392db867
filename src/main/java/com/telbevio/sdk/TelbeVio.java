/*
 * Static entry point to the TelbeVio SDK. Initialization stores the access token, switches to the
 * test server in test mode, sets the profile's points flag and sends an init request. The other
 * methods build ad views (bars and flyers), forward points and spending to RequestManager, and
 * open the SDK home screen. State lives in the ProfileManager and RequestManager singletons that
 * these calls share.
 */
package com.telbevio.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telbevio.sdk.activity.FeaturedOffersActivity;
import com.telbevio.sdk.activity.TelbeVioActivity;
import com.telbevio.sdk.ui.BarBottom;
import com.telbevio.sdk.ui.BarLevel;
import com.telbevio.sdk.ui.BarTop;
import com.telbevio.sdk.ui.Flyer;
import com.telbevio.sdk.ui.UpdatedLayout;

import unnamed.InitRequest;
import unnamed.ProfileManager;
import unnamed.RequestManager;
import unnamed.SdkHelper;
import unnamed.ServerConfig;

public final class TelbeVio {
	private static void initialize(String token, boolean withPoints, boolean isTest) {
		ServerConfig.setToken(token);

		// Only test mode changes the base URL; otherwise the configured default stays.
		if (isTest) {
			ServerConfig.setBaseUrl("http://api.telbevio.com", isTest);
		}

		final ProfileManager profileMgr = ProfileManager.getInstance();
		profileMgr.setFlag(withPoints);

		final RequestManager requestMgr = RequestManager.getInstance();
		final InitRequest req = new InitRequest();
		// The init request goes out at once, after the token and flag are in place.
		requestMgr.send(req);
	}

	/**
	 * Initiates connection with TelbeVio server.
	 */
	public static void initialize(String token, boolean withPoints) {
		initialize(token, withPoints, false);
	}

	/**
	 * @hide Use this method for test purposes ONLY
	 */
	public static void initializeTest(String token, boolean withPoints) {
		initialize(token, withPoints, true);
	}

	public static UpdatedLayout createBar(Context context, ZeeBarType type) {
		UpdatedLayout bar;
		Animation anim;
		AnimationSet animSet;
		// TOP and LEVEL get a 500 ms fade from transparent to opaque, and BOTTOM gets the
		// platform's slide-in-from-bottom animation, also 500 ms. A null type throws
		// NullPointerException from the switch.
		switch (type) {
		case TOP:
			animSet = new AnimationSet(true);
			anim = new AlphaAnimation(0, 1);
			anim.setDuration(500);
			animSet.addAnimation(anim);
			bar = new BarTop(context);
			bar.setAnimation(anim);
			break;
		case BOTTOM:
			anim = AnimationUtils.makeInChildBottomAnimation(context);
			anim.setDuration(500);
			bar = new BarBottom(context);
			bar.setAnimation(anim);
			break;
		case LEVEL:
			animSet = new AnimationSet(true);
			anim = new AlphaAnimation(0, 1);
			anim.setDuration(500);
			animSet.addAnimation(anim);
			bar = new BarLevel(context);
			bar.setAnimation(anim);
			break;
		default:
			// Reached by any ZeeBarType value not handled above.
			throw new IllegalArgumentException();
		}
		return bar;
	}

	/**
	 * Creates a flyer
	 * 
	 * @see Flyer
	 */
	public static Flyer createFlyer(Context context) {
		return new Flyer(context);
	}

	/**
	 * Creates a flyer inside a given container inside the current activity
	 */
	public static Flyer createFlyer(Context context, int containerId) {
		// The context must be an Activity that holds a ViewGroup with this id.
		Activity activity = SdkHelper.asActivity(context);
		ViewGroup container = (ViewGroup) activity.findViewById(containerId);
		// Stup: make sure there is no any previous behavior
		container.removeAllViews();

		// Build a flyer
		Flyer flyer = new Flyer(context, container);
		// Full width and content height, with a top margin read from the flyer_top_margin
		// dimension resource.
		flyer.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams flyerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		flyerLayoutParams.topMargin = SdkHelper.getDimensionPixelSize(context, "flyer_top_margin");
		container.addView(flyer, flyerLayoutParams);

		return flyer;
	}

	public static void sendPoints(int offerId, int pointsCount) {
		RequestManager.getInstance().sendPoints(offerId, pointsCount, null);
	}

	public static void sendMoneyStatistics(String currencyCode, double amount) {
		RequestManager.getInstance().sendAmount(currencyCode, amount, null);
	}

	/**
	 * @return points accumulated by the user
	 */
	public static int getPoints() {
		// The instance result is discarded; the points value itself comes from a static getter.
		RequestManager.getInstance();
		return RequestManager.getPointsValue();
	}

	/**
	 * @return true if profile exists on this device
	 */
	public static boolean isAuthorized() {
		return ProfileManager.getInstance().hasProfile();
	}

	public static void displaySdkHomeScreen(Context context) {
		// Without a network the home screen does not open, and the user sees a long toast instead.
		if (RequestManager.getInstance().isNetworkAvailable()) {
			Intent intent = new Intent(context, TelbeVioActivity.class);
			context.startActivity(intent);
		} else {
			String toastMessage = SdkHelper.getStringResource(context, "toast_cant_connect_to_zee");
			Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 
	 * @return default entry point
	 */
	public static Class<?> getEntryActivityClass() {
		return FeaturedOffersActivity.class;
	}
}
