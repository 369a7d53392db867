/*
 * Tests the first-run onboarding. The SDK home screen sends a new user to a three-page pager that
 * advances on its own, marks the current page in a radio group, hides skip on the last page and
 * finishes into the entry activity. Touching the pager, pressing skip or destroying the screen
 * stops the automatic advance.
 */
package com.telbevio.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.telbevio.sdk.TelbeVio;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FreshStart;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends FreshStart {

	@Test
	public void homeSendsAFirstRunThroughThreeAutoAdvancingPagesToTheEntryScreen() throws Exception {
		Activity game = Robolectric.setupActivity(Activity.class);
		TelbeVio.displaySdkHomeScreen(game);
		TelbeVioActivity home = Screens.start(TelbeVioActivity.class, Screens.next(game, TelbeVioActivity.class));
		GetStartedActivity onboarding = Screens.start(GetStartedActivity.class, Screens.next(home, GetStartedActivity.class));

		ViewPager pager = (ViewPager) Screens.view(onboarding, "pager");
		RadioGroup markers = (RadioGroup) Screens.view(onboarding, "gs_markers");
		assertEquals(3, pager.getAdapter().getCount());
		// Five seconds of main-looper time give exactly one automatic step, from page 0 to 1; the
		// next five seconds move it to page 2.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(markers.getChildAt(1).getId(), markers.getCheckedRadioButtonId());
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(2, pager.getCurrentItem());
		// On the last page, index 2, the skip button is made invisible.
		assertEquals(View.INVISIBLE, Screens.view(onboarding, "skip_button").getVisibility());

		Screens.view(onboarding, "button_tap").performClick();
		Screens.next(onboarding, TelbeVio.getEntryActivityClass());
		assertTrue(onboarding.isFinishing());

		// A later visit stays on the home screen.
		TelbeVioActivity again = Screens.start(TelbeVioActivity.class, new Intent(game, TelbeVioActivity.class));
		// Only the first visit redirects; the second home activity starts nothing, so the finished
		// onboarding must leave behind state that the home screen checks.
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void skipLeavesOnboardingAndATouchStopsTheAutoAdvance() throws Exception {
		GetStartedActivity onboarding = Screens.start(GetStartedActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GetStartedActivity.class));
		ViewPager pager = (ViewPager) Screens.view(onboarding, "pager");
		// onTouch is called directly with a null event, so stopping the timer must not depend on
		// reading the MotionEvent.
		onboarding.onTouch(pager, null);
		// Without the touch, ten seconds would be two steps; page 0 staying put shows that the
		// advance was cancelled.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertEquals(0, pager.getCurrentItem());
		Screens.view(onboarding, "skip_button").performClick();
		Screens.next(onboarding, TelbeVio.getEntryActivityClass());
		assertTrue(onboarding.isFinishing());
	}

	@Test
	public void leavingOnboardingStopsTheAutoAdvance() throws Exception {
		ActivityController<GetStartedActivity> onboarding = Robolectric.buildActivity(GetStartedActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GetStartedActivity.class)).setup();
		ViewPager pager = (ViewPager) Screens.view(onboarding.get(), "pager");
		// Pause, stop and destroy run in order. The ten seconds idled afterwards show that no step
		// is left queued for the destroyed screen.
		onboarding.pause().stop().destroy();
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertEquals(0, pager.getCurrentItem());
	}
}
