/*
 * Drives the single-offer screen against the RewardsServer data. open starts the screen with an
 * offer id and waits for its title. buy taps the buy button and confirms the dialog. The tests
 * then check three cases: a logged-in buyer gets a code and loses points, a guest is sent to log
 * in, and a user short of points sees the server's error.
 */
package com.telbevio.sdk.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.FreshStart;

@RunWith(RobolectricTestRunner.class)
public class SingleOfferTest extends FreshStart {

	/** Opens the offer as the offer cards do, and waits for its details. */
	private static SingleOfferActivity open(int offerId, String title) throws Exception {
		// The screen reads the offer from the OFFER_ID extra, so the title matches only once the
		// details for that id have loaded.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleOfferActivity.class);
		intent.putExtra("OFFER_ID", offerId);
		final SingleOfferActivity offer = Screens.start(SingleOfferActivity.class, intent);
		final TextView titleView = (TextView) Screens.view(offer, "singleOfferTitle");
		Screens.await(() -> title.contentEquals(titleView.getText()));
		return offer;
	}

	private static void buy(SingleOfferActivity offer) {
		// A purchase takes two taps: the buy button opens a confirmation dialog, and then the
		// latest dialog's positive button is pressed.
		Screens.view(offer, "singleOfferBuy").performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void buyingWithEnoughPointsShowsTheCodeAndLowersThePoints() throws Exception {
		Screens.login("noel@example.com", "noel");
		final SingleOfferActivity offer = open(2, "Gingerbread");
		// With this data, offer 2 costs 50 and the user holds 300, so a purchase must leave 300 -
		// 50 = 250 in the top menu.
		assertEquals("50", ((TextView) Screens.view(offer, "singleOfferPoints")).getText().toString());
		final TextView points = (TextView) Screens.view(offer, "topMenuPontsText");
		Screens.await(() -> "300".contentEquals(points.getText()));

		buy(offer);
		final TextView code = (TextView) Screens.view(offer, "singleOfferBought");
		// The code view must both become visible and carry text; both are awaited because the
		// purchase answer arrives after the tap.
		Screens.await(() -> code.getVisibility() == View.VISIBLE && code.getText().length() > 0);
		Screens.await(() -> "250".contentEquals(points.getText()));
	}

	@Test
	public void aGuestIsSentToLogin() throws Exception {
		SingleOfferActivity offer = open(2, "Gingerbread");
		// For a guest, the buy tap brings up the login form on the same screen instead of a
		// dialog, so buy is not used here.
		Screens.view(offer, "singleOfferBuy").performClick();
		assertEquals(View.VISIBLE, Screens.view(offer, "loginForm").getVisibility());
	}

	@Test
	public void notEnoughPointsShowsTheServersError() throws Exception {
		Screens.login("noel@example.com", "noel");
		SingleOfferActivity offer = open(4, "Wooden train");
		buy(offer);
		// The toast text is the server's error answer, so it is awaited rather than read at once.
		Screens.await(() -> "Not enough points".equals(ShadowToast.getTextOfLatestToast()));
	}
}
