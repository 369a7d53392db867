/*
 * Exercises the SDK's UI widgets in a plain Activity against RewardsServer. It covers the login
 * and register forms with their failure answers, the forgotten-password button, a link span with
 * no click task, the image flipper, an expandable section and both coupon layouts. start gets the
 * shared server and initializes the SDK before each test builds its widgets. await and submit let
 * the tests wait for asynchronous answers by running the main looper.
 */
package com.telbevio.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.text.SpannedString;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.telbevio.sdk.TelbeVio;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RewardsServer;
import unnamed.Callback;
import unnamed.CallbackUrlSpan;
import unnamed.FreshStart;
import unnamed.SdkHelper;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest extends FreshStart {

	/**
	 * Each round checks the condition, sleeps 10 ms and moves the main looper's clock on by 10 ms,
	 * for up to 500 rounds (about 5 s). A final check fails the test with the message "timed out".
	 */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	public static <T extends View> T view(View parent, String id) {
		// Views are found by resource name under the given parent; the cast to T is unchecked.
		return (T) parent.findViewById(SdkHelper.getResourceId(parent.getContext(), "id", id));
	}

	private Activity activity;

	/** The server stand-in and the game's SDK start, and an activity to show the widgets in. */
	public static Activity start() throws Exception {
		// The shared server is obtained before the SDK is initialized, so it exists when the SDK
		// starts.
		RewardsServer.shared();
		TelbeVio.initialize("toydefense2", true);
		return Robolectric.setupActivity(Activity.class);
	}

	@Before
	public void setUp() throws Exception {
		activity = start();
	}

	/**
	 * fields alternates view id and text; for example, loginMail, an address, loginPassword and a
	 * password fill two fields. An odd count reads past the end at fields[i + 1].
	 */
	private static <T> AtomicReference<T> submit(View form, String button, final AtomicReference<T> result, String... fields) throws InterruptedException {
		for (int i = 0; i < fields.length; i += 2) {
			((TextView) view(form, fields[i])).setText(fields[i + 1]);
		}
		// Clearing the result first keeps a value left from an earlier submit from ending the wait
		// below.
		result.set(null);
		view(form, button).performClick();
		await(() -> result.get() != null);
		return result;
	}

	@Test
	public void formsReportATakenEmailOrAWrongPassword() throws Exception {
		RegisterForm register = new RegisterForm(activity, null);
		final AtomicReference<Pair<Boolean, String>> registered = new AtomicReference<Pair<Boolean, String>>();
		register.setOnRegister(new Callback<Pair<Boolean, String>>() {
			@Override
			public void onResult(Pair<Boolean, String> result) {
				registered.set(result);
			}
		});
		submit(register, "registerButton", registered, "registerMail", "holly@example.com");
		// An address the server already holds makes the register callback answer false with no
		// second value.
		assertEquals(Pair.create(false, null), registered.get());

		LoginForm login = new LoginForm(activity);
		final AtomicReference<Boolean> loggedIn = new AtomicReference<Boolean>();
		login.setOnLogin(new Callback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				loggedIn.set(result);
			}
		});
		submit(login, "loginButton", loggedIn, "loginMail", "holly@example.com", "loginPassword", "wrong");
		// The login callback receives false for a wrong password.
		assertEquals(false, loggedIn.get());
	}

	@Test
	public void forgottenPasswordOpensTheServersResetPage() throws Exception {
		LoginForm login = new LoginForm(activity);
		// The button's start of a browser intent is awaited, since it need not happen within the
		// click itself.
		view(login, "loginFogetButton").performClick();
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(RewardsServer.shared() + "/reset", intent.getDataString());
	}

	@Test
	public void aLinkWrappedWithNoClickTaskOpensItsUrl() {
		TextView terms = new TextView(activity);
		terms.setText(new SpannedString(Html.fromHtml("Read the <a href=\"https://example.com/terms\">terms</a>")));
		// With no click task given, a click on the span falls back to opening its URL with
		// ACTION_VIEW.
		CallbackUrlSpan.attachClickTask(terms, null);
		((SpannedString) terms.getText()).getSpans(0, terms.length(), CallbackUrlSpan.class)[0].onClick(terms);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/terms", intent.getDataString());
	}

	@Test
	public void flipperShowsTheImagesOneAfterAnotherAndFlipsThem() throws Exception {
		final ImageFlipper flipper = new ImageFlipper(activity);
		// Two URLs must give the flipper two children, each a RoundImageView.
		flipper.setImageUrls(new String[] {RewardsServer.shared() + "/img/336699/40x30.png", RewardsServer.shared() + "/img/993366/40x30.png"});
		flipper.startFlipping();
		await(() -> flipper.isFlipping());
		assertEquals(2, flipper.getChildCount());
		assertTrue(flipper.getChildAt(1) instanceof RoundImageView);
		// A drawable on the second child shows that the image behind the second URL also loaded.
		assertTrue(((RoundImageView) flipper.getChildAt(1)).getDrawable() != null);
	}

	@Test
	public void expandedSectionOpenedBeforeItsContentShowsTheContentOnceAdded() throws Exception {
		ExpandedLayout section = new ExpandedLayout(activity, Robolectric.buildAttributeSet().build());
		// The section is opened while it has no content; the open state must then apply to the
		// child added afterwards.
		view(section, "expandedButtonLayout").performClick();
		section.addView(new TextView(activity));
		assertEquals(View.VISIBLE, ExpandedLayout.getContentWrap(section).getVisibility());

		view(section, "expandedButtonLayout").performClick();
		// The collapse does not take effect at once; one second of looper time lets the pending
		// hide run before the GONE check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, ExpandedLayout.getContentWrap(section).getVisibility());
	}

	@Test
	public void aCouponOfEitherLayoutUpdates() throws Exception {
		CuponF full = new CuponF(activity);
		// update runs on a full-layout coupon that has no data set, and it must not throw.
		full.inflateFullLayout(activity);
		full.update();

		String image = RewardsServer.shared() + "/img/336699/40x30.png";
		CuponF custom = new CuponF(activity);
		custom.inflateCustomLayout(activity);
		custom.update();
		// update is called again after the URL is set, and the coupon's image view must then hold
		// that URL.
		custom.setCouponImageUrl(image);
		custom.update();
		assertEquals(image, CuponF.getCouponImage(custom).getImgUrl());
	}
}
