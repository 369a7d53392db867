/*
 * Checks the rewards flow for a logged-in user. The user sends an offer request for id 1, opens
 * Rewards from the entry menu and sees the reward in the list. The reward opens as a coupon with a
 * code and a PIN. Tapping its QR image shows it full screen in a back-stack fragment with the
 * action bar hidden, and Back restores the coupon view.
 */
package com.telbevio.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevio.sdk.ui.PendingImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FreshStart;
import unnamed.OfferRequest;
import unnamed.SdkHelper;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest extends FreshStart {

	@Test
	public void theRewardOpensAsACouponWhoseQrCodeGoesFullScreenAndBack() throws Exception {
		Screens.login("ivy@example.com", "ivy");
		// The request is sent and awaited before any screen opens, so the rewards list has an
		// entry; Screens.send fails the test if the reply is an error.
		Screens.send(new OfferRequest(1));
		EntryActivity entry = Screens.start(EntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class));
		shadowOf(entry).clickMenuItem(SdkHelper.getResourceId(entry, "id", "mainMenuRewards"));
		final RewardsActivity rewards = Screens.start(RewardsActivity.class, Screens.next(entry, RewardsActivity.class));
		final ListView list = (ListView) Screens.view(rewards, "rewardsList");
		Screens.await(() -> list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
		assertEquals("Hot cocoa", ((TextView) list.getChildAt(0).findViewById(SdkHelper.getResourceId(rewards, "id", "rewardsItemName"))).getText().toString());

		// Clicking row 0 with id 0 starts the coupon screen, which receives the id in the cupon_id
		// extra; the id must be positive.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent couponIntent = Screens.next(rewards, SingleRewardActivity.class);
		assertTrue(couponIntent.getIntExtra("cupon_id", -1) > 0);
		final SingleRewardActivity coupon = Screens.start(SingleRewardActivity.class, couponIntent);
		Screens.await(() -> Screens.view(coupon, "cuponCode") != null);
		assertTrue(((TextView) Screens.view(coupon, "cuponCode")).getText().length() > 0);
		assertTrue(((TextView) Screens.view(coupon, "cuponPin")).getText().length() > 0);
		// the coupon scrolls, so its code keeps its height under the top menu
		Screens.await(() -> Screens.view(coupon, "cuponCode").getHeight() > 0);

		final PendingImageView qr = (PendingImageView) Screens.view(coupon, "cuponQRImage");
		// The click waits until the QR image reports it has loaded; qr::isLoaded is polled like
		// any other condition.
		Screens.await(qr::isLoaded);
		qr.performClick();
		// One back-stack entry means the full-screen QR fragment was added, and the action bar is
		// hidden while it shows.
		Screens.await(() -> coupon.getSupportFragmentManager().getBackStackEntryCount() == 1);
		assertTrue(Screens.view(coupon, "qrcode_image") != null);
		assertFalse(coupon.getSupportActionBar().isShowing());

		// Back pops that entry, so the coupon code, the action bar and the top menu all come back.
		coupon.onBackPressed();
		Screens.await(() -> Screens.view(coupon, "cuponCode") != null);
		assertTrue(coupon.getSupportActionBar().isShowing());
		assertEquals(View.VISIBLE, Screens.view(coupon, "mainTopMenu").getVisibility());
	}
}
