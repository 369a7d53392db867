/*
 * Covers the screens around games. The leaderboard is opened from the top menu, and a game's
 * detail page opens its platform link as a VIEW intent only after a confirmation dialog. The EULA
 * screen loads HTML into a web view. The test game screen toggles its bars, shows a flyer and
 * credits 1000 points. Activities start through Screens, and asynchronous replies are awaited on
 * the main looper.
 */
package com.telbevio.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telbevio.sdk.ui.Flyer;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.RewardsServer;
import unnamed.FreshStart;
import unnamed.LeaderboardAdapter;
import unnamed.RequestManager;
import unnamed.SdkHelper;
import unnamed.UserRecord;

@RunWith(RobolectricTestRunner.class)
public class GameScreensTest extends FreshStart {

	@Test
	public void theTopMenusLeaderboardButtonListsTheLeaders() throws Exception {
		Screens.login("holly@example.com", "holly");
		EntryActivity entry = Screens.start(EntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class));
		Screens.view(entry, "topMenuLeaderboardButton").performClick();
		LeaderboardActivity leaders = Screens.start(LeaderboardActivity.class, Screens.next(entry, LeaderboardActivity.class));
		final ListView list = (ListView) Screens.view(leaders, "leaderboardList");
		// The adapter must hold at least three entries and at least one row must be laid out
		// before child 0 can be read.
		Screens.await(() -> list.getAdapter().getCount() >= 3 && list.getChildCount() > 0);
		TextView name = (TextView) list.getChildAt(0).findViewById(SdkHelper.getResourceId(leaders, "id", "leaderboardItemName"));
		assertTrue(name.getText().length() > 0);

		// a last row bound before the end is marked shows as the others do
		LeaderboardAdapter unmarked = new LeaderboardAdapter(leaders);
		// A separate adapter gets one entry parsed from JSON: an image url built on
		// RewardsServer.shared(), a name and points. Its only row is bound with no convert view,
		// so it is also the last row.
		unmarked.addEntries(Collections.singletonList(new Gson().fromJson(
				"{\"ai\":\"" + RewardsServer.shared() + "/img/336699/40x30.png\",\"n\":\"Ivy\",\"pt\":5}", UserRecord.class)));
		name = (TextView) unmarked.getView(0, null, list).findViewById(SdkHelper.getResourceId(leaders, "id", "leaderboardItemName"));
		assertEquals("Ivy", name.getText().toString());
	}

	@Test
	public void aGamesPlatformLinkOpensAfterConfirmation() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleGameActivity.class);
		intent.putExtra("game_id", 1);
		SingleGameActivity game = Screens.start(SingleGameActivity.class, intent);
		final TextView title = (TextView) Screens.view(game, "singleGameTitle");
		final ViewGroup platforms = (ViewGroup) Screens.view(game, "singleGamePlatforms");
		// The platform list fills asynchronously; game 1 is expected to have exactly one platform.
		Screens.await(() -> platforms.getChildCount() == 1);
		assertEquals("Toy Defense 2 Xmas", title.getText().toString());
		assertEquals("1.0", ((TextView) Screens.view(game, "singleGameVersion")).getText().toString());

		platforms.getChildAt(0).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the dialog's positive button, and that
		// work starts the VIEW intent checked below.
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/toydefense2", view.getDataString());
	}

	@Test
	public void theEulaShowsTheTerms() {
		android.app.Activity game = Robolectric.setupActivity(android.app.Activity.class);
		// The EULA is launched from a bare Activity, as a host app would do it, and the intent it
		// starts is then built and run.
		SdkHelper.startEulaActivity(game);
		EulaActivity eula = Screens.start(EulaActivity.class, Screens.next(game, EulaActivity.class));
		WebView view = (WebView) Screens.view(eula, "eula_view");
		assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("<html>"));
	}

	@Test
	public void theTestScreenTogglesTheBarsAndShowsTheFlyer() throws Exception {
		TestGameActivity test = Screens.start(TestGameActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestGameActivity.class));
		ViewGroup bars = (ViewGroup) Screens.view(test, "offerwall_layout");
		ViewGroup level = (ViewGroup) Screens.view(test, "level_layout");
		Screens.view(test, "show_offerwall_button").performClick();
		// One click on show_offerwall_button puts two children in the bar container and one in the
		// level container; a second click later empties both.
		assertEquals(2, bars.getChildCount());
		assertEquals(1, level.getChildCount());

		// with the bars shown, the level bar and the flyer keep their height
		Screens.view(test, "offer_popup_button").performClick();
		final Flyer flyer = (Flyer) ((ViewGroup) Screens.view(test, "zee_flyer_view")).getChildAt(0);
		// The test game's flyer gives no points, so its top bar shows above the image.
		Screens.await(() -> Flyer.getTopImageView(flyer).getHeight() > 0 && level.getHeight() > 0);
		assertEquals("Tea on us", Flyer.getTitleView(flyer).getText().toString());
		Screens.view(test, "show_offerwall_button").performClick();
		assertEquals(0, bars.getChildCount() + level.getChildCount());
		// The money statistics button's 1000 points wait in the SDK while nobody is signed in; they
		// are taken back after.
		Field points = RequestManager.class.getDeclaredField("points");
		points.setAccessible(true);
		int before = points.getInt(null);
		Screens.view(test, "button_new").performClick();
		// The credit arrives on another thread, not through the main looper, so this polls for up
		// to 500 × 10 ms, about five seconds, until the value moves.
		for (int i = 0; i < 500 && points.getInt(null) == before; i++) {
			Thread.sleep(10);
		}
		assertEquals(before + 1000, points.getInt(null));
		// Restoring the static value stops the added 1000 from carrying over into later tests in
		// the same JVM.
		points.setInt(null, before);
	}
}
