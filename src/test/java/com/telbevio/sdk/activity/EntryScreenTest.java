/*
 * Drives the SDK entry screen. The tests open it, wait for its sliders and gallery to fill from
 * asynchronous replies, and check that the views are laid out. They also check that a language
 * pack arriving later retitles the options menu, and that tapping a slider item starts the offer
 * or game screen with an id extra. The second case calls TelbeVio.initialize before opening the
 * screen and uses the game slider.
 */
package com.telbevio.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.widget.LinearLayout;

import com.telbevio.sdk.TelbeVio;
import com.telbevio.sdk.fragment.ZeeGalleryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import unnamed.FreshStart;
import unnamed.LocaleManager;
import unnamed.SdkHelper;

@RunWith(RobolectricTestRunner.class)
public class EntryScreenTest extends FreshStart {

	/**
	 * Builds the same explicit intent for each test; Screens.start runs it through the full
	 * create, start and resume setup before returning the activity.
	 */
	private static EntryActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return Screens.start(EntryActivity.class, intent);
	}

	@Test
	public void showsPopularOffersFeaturedSliderAndBannersAndATapOpensTheOffer() throws Exception {
		final EntryActivity entry = open();
		final LinearLayout popular = (LinearLayout) Screens.view(entry, "mainPopularOffersSlider");
		final LinearLayout featured = (LinearLayout) Screens.view(entry, "mainFeaturedOffersSlider");
		final ZeeGalleryFragment gallery = (ZeeGalleryFragment) SdkHelper.getFragmentById(entry, "mainZeeGallery");
		// All three sources fill asynchronously, so the test waits for every one of them;
		// asserting straight after open() would find empty containers.
		Screens.await(() -> popular.getChildCount() > 0 && featured.getChildCount() > 0
				&& ZeeGalleryFragment.getAdapter(gallery).getCount() > 0);
		assertEquals(10, popular.getChildCount());
		// the screen scrolls, so the featured button and the popular offers keep their height
		Screens.await(() -> Screens.view(entry, "mainFeaturedButton").getHeight() > 0 && popular.getHeight() > 0);

		// A language pack that arrives while the screen shows translates its menu when next shown.
		Menu menu = new RoboMenu(entry);
		// The menu is created before the pack loads, so the German title can only come from
		// onPrepareOptionsMenu refreshing the existing item.
		entry.onCreateOptionsMenu(menu);
		LocaleManager.getInstance().loadLocale(entry, 2, null);
		Screens.await(() -> LocaleManager.getInstance().getCurrentLocale() == 2);
		entry.onPrepareOptionsMenu(menu);
		assertEquals("Angebote", menu.findItem(SdkHelper.getResourceId(entry, "id", "mainMenuOffers")).getTitle());

		popular.getChildAt(0).performClick();
		Intent offer = Screens.next(entry, SingleOfferActivity.class);
		assertTrue(offer.getIntExtra("OFFER_ID", -1) > 0);
	}

	@Test
	public void inGameModeShowsTheGamesAndATapOpensTheGame() throws Exception {
		// Called before open(), so the screen is already in game mode when it is built and shows
		// mainGameSlider.
		TelbeVio.initialize("toydefense2xmas", true);
		final EntryActivity entry = open();
		final LinearLayout games = (LinearLayout) Screens.view(entry, "mainGameSlider");
		Screens.await(() -> games.getChildCount() > 0);
		assertEquals(3, games.getChildCount());
		Screens.await(() -> games.getHeight() > 0);

		games.getChildAt(1).performClick();
		// Tapping the child at index 1 of the three is expected to start the game whose id is 2.
		assertEquals(2, Screens.next(entry, SingleGameActivity.class).getIntExtra("game_id", -1));
	}
}
