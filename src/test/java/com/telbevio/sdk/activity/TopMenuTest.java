/*
 * Checks the top menu and the action bar of the SDK's screens. A guest switches between the
 * register and login panels and logs in, and then the bar shows a name, a picture and the points.
 * Registering also ends with the user logged in. Refreshing a menu fragment for a logged-in user
 * keeps the points view. barView looks inside the action bar's custom view, and type fills a form
 * field found by resource name.
 */
package com.telbevio.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.telbevio.sdk.TelbeVio;
import com.telbevio.sdk.fragment.TopMenuFragment;
import com.telbevio.sdk.ui.PendingImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FreshStart;
import unnamed.SdkHelper;

@RunWith(RobolectricTestRunner.class)
public class TopMenuTest extends FreshStart {

	private static <T extends View> T barView(BarActivity activity, String id) {
		// Ids are looked up by name through SdkHelper; the cast to T is unchecked, so a wrong type
		// fails only where the result is used.
		return (T) activity.getSupportActionBar().getCustomView().findViewById(SdkHelper.getResourceId(activity, "id", id));
	}

	private static void type(View form, String id, String text) {
		((TextView) form.findViewById(SdkHelper.getResourceId(form.getContext(), "id", id))).setText(text);
	}

	@Test
	public void aGuestLogsInFromThePanelAndTheBarsShowTheUser() throws Exception {
		final EntryActivity entry = Screens.start(EntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class));
		final View register = Screens.view(entry, "registerForm");
		View login = Screens.view(entry, "loginForm");
		// The two panel buttons switch panels. Opening login must hide the register panel again,
		// and that hide is awaited rather than asserted at once.
		Screens.view(entry, "butRegister").performClick();
		assertEquals(View.VISIBLE, register.getVisibility());
		Screens.view(entry, "butLogin").performClick();
		assertEquals(View.VISIBLE, login.getVisibility());
		Screens.await(() -> register.getVisibility() == View.GONE);

		type(login, "loginMail", "holly@example.com");
		type(login, "loginPassword", "holly");
		login.findViewById(SdkHelper.getResourceId(entry, "id", "loginButton")).performClick();
		// Points, name and picture arrive after the login answer, so each is awaited; the points
		// view is null-checked because it may not exist yet.
		Screens.await(() -> Screens.view(entry, "topMenuPontsText") != null
				&& ((TextView) Screens.view(entry, "topMenuPontsText")).getText().length() > 0);
		Screens.await(() -> "Holly".contentEquals(((TextView) barView(entry, "topMenuName")).getText()));
		Screens.await(() -> ((PendingImageView) barView(entry, "topMenuPersonalImg")).getImgUrl() != null);
		assertEquals(View.VISIBLE, Screens.view(entry, "topMenuLeaderboardButton").getVisibility());
		assertEquals(View.VISIBLE, ((View) barView(entry, "actionBarExtras")).getVisibility());

		// The filter screen's menu has the filter button and no leaderboard.
		FeaturedOffersActivity featured = Screens.start(FeaturedOffersActivity.class, new Intent(entry, FeaturedOffersActivity.class));
		// The logged-in session carries into the second activity, so its menu can be compared with
		// the entry screen's.
		assertEquals(View.VISIBLE, Screens.view(featured, "topMenuFilterButton").getVisibility());
		assertEquals(View.GONE, Screens.view(featured, "topMenuLeaderboardButton").getVisibility());
	}

	@Test
	public void aGuestRegistersFromThePanelAndIsLoggedIn() throws Exception {
		TelbeVio.initialize("toydefense2xmas", false);
		final EntryActivity entry = Screens.start(EntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class));
		Screens.view(entry, "butRegister").performClick();
		final View register = Screens.view(entry, "registerForm");
		// System.nanoTime makes the address unique on each run, so the server never answers that
		// the email is taken; only the email is typed before submitting.
		type(register, "registerMail", "elf" + System.nanoTime() + "@example.com");
		register.findViewById(SdkHelper.getResourceId(entry, "id", "registerButton")).performClick();
		// Being logged in shows as the bar's name view and the points view both being present
		// while the register panel is gone.
		Screens.await(() -> barView(entry, "topMenuName") != null && Screens.view(entry, "topMenuPontsText") != null
				&& register.getVisibility() == View.GONE);
	}

	@Test
	public void aMenuFragmentRefreshedForALoggedInUserKeepsTheUsersMenu() throws Exception {
		Screens.login("holly@example.com", "holly");
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		TopMenuFragment menu = new TopMenuFragment();
		// commitNow attaches the fragment and builds its view before refreshMenu runs on it.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
		TopMenuFragment.refreshMenu(menu);
		// After refreshMenu the points view must still be in the hierarchy, which shows the user's
		// menu was kept.
		assertNotNull(Screens.view(host, "topMenuPontsText"));
	}
}
