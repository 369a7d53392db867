/*
 * Tests the SDK's bars and flyers against the rewards server, which the test also calls directly
 * over HTTP. Covered are guest and player bars, a rename made elsewhere, taps online and offline,
 * flipping a flyer, redeeming with an e-mail or as a logged-in player, and a game without a flyer.
 * setUp takes an activity from WidgetsTest.start. register logs a new player in through
 * ProfileManager, and load builds a flyer and waits until its listener reports.
 */
package com.telbevio.sdk;

import static com.telbevio.sdk.ui.WidgetsTest.await;
import static com.telbevio.sdk.ui.WidgetsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telbevio.sdk.activity.RewardsActivity;
import com.telbevio.sdk.activity.TelbeVioActivity;
import com.telbevio.sdk.ui.Flyer;
import com.telbevio.sdk.ui.WidgetsTest;
import com.telbevio.sdk.ui.PendingImageView;
import com.telbevio.sdk.ui.UpdatedLayout;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.RewardsServer;
import unnamed.ApiResponse;
import unnamed.FreshStart;
import unnamed.RewardsRequest;
import unnamed.RewardsResponse;
import unnamed.ProfileManager;
import unnamed.RequestManager;
import unnamed.ResponseCallback;
import unnamed.SdkHelper;
import unnamed.UpdateResponse;
import unnamed.ValidatedRequest;

@RunWith(RobolectricTestRunner.class)
public class TelbeVioWidgetsTest extends FreshStart {

	/**
	 * Replaced before each test; every bar and flyer is built on it.
	 */
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		activity = WidgetsTest.start();
	}

	/** A request's reply, once it came. */
	static final class Reply extends AtomicReference<ApiResponse> implements ResponseCallback {
		@Override
		public void onResult(ApiResponse response) {
			set(response);
		}

		@Override
		public void onError(ApiResponse response) {
			throw new AssertionError(response.getErrorMessage());
		}
	}

	/** Registers a new player, who is then logged in, and returns the e-mail. */
	private static String register(String name) throws Exception {
		// The nanoTime suffix makes each e-mail unique, so every call registers a new player.
		String email = name + System.nanoTime() + "@example.com";
		Reply reply = new Reply();
		ProfileManager.getInstance().sendRequest(new ValidatedRequest(email), reply);
		await(() -> reply.get() != null);
		return email;
	}

	/** Loads the game's flyer into the container and waits for the outcome, the one expected. */
	private Flyer load(boolean success, int container) throws Exception {
		final Flyer flyer = TelbeVio.createFlyer(activity, container);
		// Stays null until a callback fires and then holds true or false, so the wait can tell no
		// answer from a failure.
		final AtomicReference<Boolean> loaded = new AtomicReference<Boolean>();
		flyer.load(new Flyer.OnLoadListener() {
			@Override
			public void onLoadSuccess() {
				loaded.set(true);
			}

			@Override
			public void onLoadFailure() {
				loaded.set(false);
			}
		});
		await(() -> loaded.get() != null);
		assertEquals(success, loaded.get());
		return flyer;
	}

	@Test
	public void barsShowTheGuestOrThePlayerAndATapOpensTheHomeOrTellsOffline() throws Exception {
		UpdatedLayout guestBar = TelbeVio.createBar(activity, ZeeBarType.TOP);
		// A guest bar has no barName view, and its first child shows the unregistered text.
		assertNull(view(guestBar, "barName"));
		assertEquals(SdkHelper.getStringResource(activity, "bar_unregistered"), ((TextView) guestBar.getChildAt(0)).getText().toString());

		String email = register("bar");
		// Every bar type greets with "Hi, " plus the first 8 characters of the e-mail and "...",
		// for example "bar12345..." for an e-mail starting with bar12345. The avatar is awaited
		// for every type except LEVEL.
		for (ZeeBarType type : ZeeBarType.values()) {
			UpdatedLayout bar = TelbeVio.createBar(activity, type);
			final TextView name = view(bar, "barName");
			final TextView score = view(bar, "banner_reg_score");
			await(() -> score.getText().length() > 0);
			assertEquals("Hi, " + email.substring(0, 8) + "...", name.getText().toString());
			assertEquals("0 points", score.getText().toString());
			final PendingImageView avatar = view(bar, "barPersonalImg");
			if (type != ZeeBarType.LEVEL) {
				await(() -> avatar.getImageDrawable() != null);
			}
		}

		// renamed on another device: a new bar shows the cached name, then the server's
		HttpURLConnection other = (HttpURLConnection) new URL(RewardsServer.shared()).openConnection();
		// The POST sends the player's token under meta._k and the new name under uup.i, as a
		// request from another device would.
		other.setDoOutput(true);
		other.getOutputStream().write(("{\"meta\":{\"_k\":\"" + ProfileManager.getInstance().getToken()
				+ "\"},\"uup\":{\"i\":\"Santa\"}}").getBytes(StandardCharsets.UTF_8));
		assertEquals(200, other.getResponseCode());
		final TextView name = view(TelbeVio.createBar(activity, ZeeBarType.TOP), "barName");
		// A new bar may show the cached name first, so the test waits until "Hi, Santa" appears.
		await(() -> name.getText().toString().equals("Hi, Santa"));

		UpdatedLayout bar = TelbeVio.createBar(activity, ZeeBarType.BOTTOM);
		// Online, a tap starts TelbeVioActivity. With no active network a second tap starts
		// nothing and shows the can't-connect toast instead.
		bar.performClick();
		assertEquals(TelbeVioActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		bar.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(SdkHelper.getStringResource(activity, "toast_cant_connect_to_zee"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void flyerLoadsFlipsRedeemsWithAnEmailAndHides() throws Exception {
		String email = register("flyer");
		// The token is kept before clearProfile, so the player can be logged in again later to
		// read the reward the e-mail redeem earned.
		String token = ProfileManager.getInstance().getToken();
		ProfileManager.getInstance().clearProfile();

		// With the profile cleared, the flyer loads for a guest into the content view.
		final Flyer flyer = load(true, android.R.id.content);
		await(() -> Flyer.getCouponImageView(flyer).getImageDrawable() != null);
		assertEquals(View.VISIBLE, flyer.getVisibility());
		assertEquals("Gingerbread for you", Flyer.getTitleView(flyer).getText().toString());
		assertEquals("Leave your e-mail and get a gingerbread man.", Flyer.getDescriptionView(flyer).getText().toString());

		// Tapping the top image flips the flyer; 2 s of main-looper time let it finish with the
		// back text shown and the image gone.
		Flyer.getTopImageView(flyer).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, Flyer.getBackTextLayout(flyer).getVisibility());
		assertEquals(View.GONE, Flyer.getTopImageView(flyer).getVisibility());

		// Redeeming with the registered e-mail shows viewItIn, whose tap opens TelbeVioActivity.
		Flyer.getCouponMailView(flyer).setText(email);
		view(flyer, "cuponRedeem").performClick();
		await(() -> view(flyer, "viewItIn") != null);
		view(flyer, "viewItIn").performClick();
		assertEquals(TelbeVioActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		ProfileManager.getInstance().setToken(token);
		Reply reply = new Reply();
		// With the token restored, the rewards request must list exactly one reward, the one just
		// redeemed.
		RewardsRequest rewards = new RewardsRequest(7, 0);
		rewards.addListener(reply);
		RequestManager.getInstance().send(rewards);
		await(() -> reply.get() != null);
		assertEquals(1, ((RewardsResponse) reply.get()).getRewards().size());

		view(flyer, "cuponExitButton").performClick();
		// Exit hides the flyer; 1 s of looper time lets it end GONE.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, flyer.getVisibility());
	}

	@Test
	public void aFlyerBuiltWithoutAContainerShowsAndHides() throws Exception {
		// Without a container, show and hide still switch the visibility.
		Flyer flyer = TelbeVio.createFlyer(activity);
		flyer.show();
		assertEquals(View.VISIBLE, flyer.getVisibility());
		flyer.hide();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, flyer.getVisibility());
	}

	@Test
	public void aPlayerSeesTheRewardHeaderAndRedeemsWithoutAnEmailInTheGameScreen() throws Exception {
		String email = register("player");
		// The player, still logged in, gets the flyer in zee_flyer_view of the game layout, and
		// its width must equal game_root_layout's.
		activity.setContentView(R.layout.game);
		final Flyer flyer = load(true, R.id.zee_flyer_view);
		final TextView redeem = view(flyer, "cuponRedeem");
		await(() -> redeem.getText().toString().equals("Redeem for 50 points"));
		assertEquals(activity.findViewById(R.id.game_root_layout).getWidth(), flyer.getWidth());
		assertTrue(redeem.getHeight() > 0);
		assertEquals(email, ((TextView) view(flyer, "flyer_user_name")).getText().toString());
		assertEquals("0 points", ((TextView) view(flyer, "flyer_user_points")).getText().toString());

		// As a player, the viewItIn tap opens RewardsActivity rather than TelbeVioActivity, and
		// fetchInfo then reports 50 points.
		redeem.performClick();
		await(() -> view(flyer, "viewItIn") != null);
		view(flyer, "viewItIn").performClick();
		assertEquals(RewardsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		Reply reply = new Reply();
		ProfileManager.getInstance().fetchInfo(reply);
		await(() -> reply.get() != null);
		assertEquals(50, ((UpdateResponse) reply.get()).getPoints());
	}

	@Test
	public void aGameWithoutAFlyerReportsTheFailureAndShowsNothing() throws Exception {
		// Initialising with "nogame" makes the flyer fail to load, stay GONE and show a toast
		// naming that game.
		TelbeVio.initialize("nogame", true);
		Flyer flyer = load(false, android.R.id.content);
		assertEquals(View.GONE, flyer.getVisibility());
		assertEquals("No flyer for game nogame", ShadowToast.getTextOfLatestToast());
	}
}
