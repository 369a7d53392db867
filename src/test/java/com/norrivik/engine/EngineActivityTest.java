/*
 * Robolectric tests start EngineActivity through the package's launch intent and then call its
 * static entry points. They check what reaches the engine, the platform shadows and the bundled
 * service libraries. launch fixes the device id and APK signature first. mark and engineGot let a
 * test wait only for engine calls made after a chosen point. The rewards server is touched once
 * per class, and each test ends by clearing static singletons through reflection.
 */
package com.norrivik.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.arellomobile.android.push.PushManager;
import com.burstly.lib.conveniencelayer.BurstlyView;
import com.chartboost.sdk.Chartboost;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Session;
import com.flurry.android.FlurryAgent;
import com.inmobi.analytics.InMobiAnalytics;
import com.mobileapptracker.MobileAppTracker;
import com.norrivik.payment.PaymentManager;
import com.norrivik.payment.PaymentTransaction;
import com.norrivik.payment.sms.SmsSystem;
import com.norrivik.promo.PromoCodeServer;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.sponsorpay.sdk.android.publisher.currency.VirtualCurrencyConnector;
import com.tapjoy.TapjoyConnect;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import stubs.engine.NativeEngine;
import unnamed.ProfileManager;
import unnamed.RequestManager;
import stubs.server.RewardsServer;

/**
 * The game activity as the launcher starts it, with the outside services' stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineActivityTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Touches the shared server once for the whole class, before the first launch.
		RewardsServer.shared();
	}

	/** The SDK's profile holder and database and the device id outlive the application in the test's JVM; a new process starts without them. */
	@After
	public void dropProcessState() throws Exception {
		// The fields are static, so set(null, null) clears them; a renamed field makes
		// getDeclaredField throw and fails the test at teardown.
		for (Field field : new Field[] { ProfileManager.class.getDeclaredField("instance"), unnamed.DatabaseHelper.class.getDeclaredField("instance"),
				EngineApp.class.getDeclaredField("mUuid") }) {
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	/** The launcher's start of the app's activity, on a device with its id and the APK signed. */
	static EngineActivity launch() {
		Application app = RuntimeEnvironment.getApplication();
		// Fixed values, so anything derived from the device id or the signature is the same on
		// every run.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c0a7e21b94d68");
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("0123456789abcdef") };
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() drives create, start, post-create, resume and visible; the idle after it runs
		// work posted during those steps.
		EngineActivity ea = Robolectric.buildActivity(EngineActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return ea;
	}

	/**
	 * Index into NativeEngine.received() where the current wait window begins.
	 */
	private static int marked;

	/** From here on, engineGot looks at the engine stand-in's new calls only. */
	static void mark() {
		// Stores the count of calls so far, and engineGot scans only from that index.
		marked = NativeEngine.received().size();
	}

	/** Waits (10 s at most) until the engine stand-in has got a call, since the mark, that starts with the text given. */
	static void engineGot(String call) throws InterruptedException {
		// Each of the 1000 tries idles the main looper before scanning, so callbacks posted to it
		// can deliver their engine calls, then sleeps 10 ms.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			List<String> calls = NativeEngine.received();
			// Prefix match, so a call such as "OnResult(13,100,1," accepts any trailing message.
			for (String c : calls.subList(marked, calls.size()))
				if (c.startsWith(call))
					return;
			Thread.sleep(10);
		}
		fail("the engine did not get " + call);
	}

	@Test
	public void gameScreenRunsTheEngineViewsTheBarTicksAndTheGlThread() throws Exception {
		EngineActivity ea = launch();
		ViewGroup content = (ViewGroup) ea.findViewById(android.R.id.content);
		assertEquals(R.id.game_root_layout, content.getChildAt(0).getId());
		assertTrue(ea.findViewById(R.id.engine_game_view) instanceof EngineGLSurfaceView);
		ViewGroup bar = (ViewGroup) ea.findViewById(R.id.zee_banner_layout);
		// The bar's first child starts GONE; telbeVioBarAndFlyerShow checks that it becomes
		// VISIBLE.
		assertEquals(View.GONE, bar.getChildAt(0).getVisibility());
		assertTrue((ea.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		final List<String> ticks = new ArrayList<String>();
		ea.addTickListener(new EngineActivity.ActivityTickListener() {
			public void onBeginTick() {
				ticks.add("begin");
			}

			public void onEndTick() {
				ticks.add("end");
			}
		});
		// One frame drawn by a separate Renderer still reaches the listener added to ea, giving
		// exactly one begin and then one end.
		new Renderer().onDrawFrame(null);
		assertEquals("[begin, end]", ticks.toString());

		final CountDownLatch ran = new CountDownLatch(1);
		final Thread[] on = new Thread[1];
		ea.runOnGLThread(new Runnable() {
			public void run() {
				on[0] = Thread.currentThread();
				ran.countDown();
			}
		});
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		// The runnable must run off the main thread; the 5 s latch keeps the test from hanging if
		// it never runs.
		assertFalse(on[0] == Looper.getMainLooper().getThread());

		// after a wait screen, Back goes to the engine and the game stays
		ea.showWaitScreen(true);
		ea.showWaitScreen(false);
		shadowOf(Looper.getMainLooper()).idle();
		mark();
		// Both down and up are sent; the engine must get keycode 4, KEYCODE_BACK, and the activity
		// must not finish.
		ea.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ea.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		engineGot("nativeKeyDown(4)");
		assertFalse(ea.isFinishing());
	}

	/** The payment systems get the activity with its states: the SMS system sends and hears of the sent SMS through it. */
	@Test
	public void lifecycleHandsTheActivityToThePaymentSystems() throws Exception {
		EngineActivity ea = launch();
		Method systems = PaymentManager.class.getDeclaredMethod("getSystems");
		systems.setAccessible(true);
		// getSystems is private, so it is called by reflection; the first system is cast to
		// SmsSystem, and the cast fails if it is another type.
		SmsSystem sms = (SmsSystem) ((List<?>) systems.invoke(PaymentManager.getInstance())).get(0);
		sms.sendSms("gems", "7132", "TD2 GEMS");
		ShadowSmsManager.TextSmsParams params = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("TD2 GEMS", params.getText());
		List<ShadowApplication.Wrapper> receivers = shadowOf(ea.getApplication()).getRegisteredReceivers();
		// The receiver registered last is the one the send added; its filter must match the action
		// of the sent PendingIntent, and its context must be the activity's base context.
		ShadowApplication.Wrapper sent = receivers.get(receivers.size() - 1);
		assertTrue(sent.getIntentFilter().hasAction(shadowOf(params.getSentIntent()).getSavedIntent().getAction()));
		assertSame(ea.getBaseContext(), sent.getContext());
	}

	@Test
	public void analyticsSessionsEventsAndInstallThenUpdate() throws Exception {
		// Cleared first, because the tracker's record is static and keeps entries from earlier
		// tests.
		MobileAppTracker.tracked.clear();
		EngineActivity ea = launch();
		assertEquals(ea.getString(R.string.flurry_api_key), FlurryAgent.sessionApiKey);
		assertTrue(InMobiAnalytics.sessionActive);
		// A first launch with no saved profile is tracked as an install.
		assertEquals("[install 1001]", MobileAppTracker.tracked.toString());

		EngineActivity.flurryLogEvent("level", true, "n", 3);
		EngineActivity.flurryEndLogTimedEvent("level");
		EngineActivity.inmobiLogEvent("buy", "item", "gun");
		assertTrue(FlurryAgent.log.contains("event level {n=3} timed"));
		assertTrue(FlurryAgent.log.contains("end level"));
		assertTrue(InMobiAnalytics.log.contains("tag buy {item=gun}"));

		// With a saved profile, the next launch is tracked as an update and appended after the
		// install entry.
		DatabaseHelper.getHelper(ea).saveFile("profile", new byte[] { 1 });
		launch();
		assertEquals("[install 1001, update 1001]", MobileAppTracker.tracked.toString());
	}

	@Test
	public void offerWallPointsReachTheEngineAndAreSpent() throws Exception {
		EngineActivity ea = launch();
		mark();
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(30);
		engineGot("tapjoy.OnEarnPoints(30)");
		// The awarded 30 points are passed to the engine and then spent, leaving 0.
		assertEquals(0, TapjoyConnect.getPoints());

		VirtualCurrencyConnector.awardCoins(12);
		EngineActivity.sponsorPayRequestNewCoins();
		engineGot("sponsorpay.OnEarnPoints(12)");
		shadowOf(Looper.getMainLooper()).idle();
		// The -1 default tells an absent key apart from a stored 0.
		assertEquals(0, ea.getPreferences(Context.MODE_PRIVATE).getLong("SponsorPayCoins", -1));

		EngineActivity.sponsorPayShowOfferPage();
		assertEquals(SponsorPayPublisher.OFFER_WALL_ACTION, shadowOf(ea).getNextStartedActivity().getAction());
	}

	@Test
	public void interstitialsAreShownWhenCachedAndTheBannerShowsAndHides() throws Exception {
		EngineActivity ea = launch();
		Chartboost cb = Chartboost.sharedChartboost();
		// As asserted, a null location returns true at once, while "level_end" returns false on
		// the first request and true on the second.
		assertTrue(EngineActivity.chartboostShowInterstitial(null));
		assertTrue(cb.hasCachedInterstitial());
		assertFalse(EngineActivity.chartboostShowInterstitial("level_end"));
		assertTrue(EngineActivity.chartboostShowInterstitial("level_end"));

		assertTrue(EngineActivity.showInterstitial("interstitial"));
		// Only the known "interstitial" location returns true.
		assertFalse(EngineActivity.showInterstitial("unknown"));

		BurstlyView banner = (BurstlyView) ea.findViewById(R.id.burstly_bannerview);
		assertEquals(View.GONE, banner.getVisibility());
		EngineActivity.showBanner();
		// showBanner and hideBanner take effect only after the main looper is idled, so each
		// visibility check follows an idle.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals("Ad " + ea.getString(R.string.burstly_zone_id), banner.getText().toString());
		EngineActivity.hideBanner();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void theLauncherStartRegistersForPush() {
		// Reset, because registeredAppId is static and may hold a previous test's value.
		PushManager.registeredAppId = null;
		EngineActivity ea = launch();
		assertEquals(ea.getString(R.string.pushwoosh_app_id), PushManager.registeredAppId);
	}

	@Test
	public void facebookLoginAndEveryOperationAnswerTheEngine() throws Exception {
		EngineActivity ea = launch();
		mark();
		EngineActivity.facebookReceiveNotify(1, 100);
		EngineActivity.facebookInviteUsersInGame("1", "come", 2, 100);
		EngineActivity.facebookPost("hi", 3, 100);
		EngineActivity.facebookGetGroupInfo("g", 4, 100);
		EngineActivity.facebookGetUserInfo("", 5, 100);
		EngineActivity.facebookSetUserScore("", 10, 6, 100);
		EngineActivity.facebookSendRequestToFriends("1", "m", "d", false, 7, 100);
		EngineActivity.facebookSendRequest("1", "m", "d", true, 8, 100);
		EngineActivity.facebookGetUserGameFriends("", 9, 100);
		EngineActivity.facebookGetUserFriends("", 10, 100);
		EngineActivity.facebookIsUserLikedGroup("", "g", 11, 100);
		// With no session, each of the eleven calls answers OnResult with its own request id from
		// 1 to 11, the 100 passed with it, status 1 and "no open session".
		for (int i = 1; i <= 11; i++)
			engineGot("OnResult(" + i + ",100,1,no open session)");

		List<String> permissions = new ArrayList<String>(FacebookOperations.READ_PERMISSIONS);
		// A session with read permissions only makes facebookLogin start the SDK's LoginActivity
		// instead of answering.
		Session.openActiveSessionWithAccessToken(ea, AccessToken.createFromExistingAccessToken("token", null, null,
				AccessTokenSource.TEST_USER, permissions), null);
		EngineActivity.facebookLogin(12, 100);
		assertEquals("com.facebook.LoginActivity", shadowOf(ea).getNextStartedActivity().getComponent().getClassName());
		// With publish permissions added as well, the second login answers OnLogin directly.
		permissions.addAll(FacebookOperations.PUBLISH_PERMISSIONS);
		Session.openActiveSessionWithAccessToken(ea, AccessToken.createFromExistingAccessToken("token", null, null,
				AccessTokenSource.TEST_USER, permissions), null);
		EngineActivity.facebookLogin(12, 100);
		engineGot("OnLogin(12,100)");
		EngineActivity.facebookPost("hi", 13, 100);
		engineGot("OnResult(13,100,1,");
		EngineActivity.facebookSendRequest("1", "m", "d", false, 14, 100);
		shadowOf(Looper.getMainLooper()).idle();
		// Cancelling the request dialog still yields an OnResult for id 14.
		ShadowDialog.getLatestDialog().cancel();
		engineGot("OnResult(14,100,1,");
	}

	@Test
	public void supportMailOpensAChooserWithTheDiagnosticsThenTellsTheEngine() throws Exception {
		EngineActivity ea = launch();
		mark();
		EngineActivity.sendEmail("support", 42);
		// The mail is wrapped in a chooser started for result, and the mail intent is its
		// EXTRA_INTENT.
		Intent chooser = shadowOf(ea).getNextStartedActivityForResult().intent;
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("support@norrivik.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		Uri attachment = mail.getParcelableExtra(Intent.EXTRA_STREAM);
		DataInputStream in = new DataInputStream(new FileInputStream(new File(attachment.getPath())));
		// The attachment must be exactly three length-prefixed blocks, each with bytes to skip,
		// and nothing after them.
		for (int block = 0; block < 3; block++)
			assertTrue(in.skipBytes(in.readInt()) > 0);
		assertEquals(-1, in.read());
		in.close();

		// RESULT_OK from the chooser makes the engine get OnMailSended with 2 and the request id
		// 42.
		shadowOf(ea).receiveResult(chooser, EngineActivity.RESULT_OK, null);
		engineGot("OnMailSended(2,42)");
	}

	@Test
	public void whispersyncBackupRevertAndSyncRestoreTheStore() throws Exception {
		EngineActivity ea = launch();
		DatabaseHelper db = DatabaseHelper.getHelper(ea);
		db.saveFile("profile", new byte[] { 7 });
		EngineActivity.runBackup("level 3");
		// The sync client keeps the description passed to runBackup.
		assertEquals("level 3", AmazonGamesClient.getInstance().getWhisperSyncClient().getDescription());

		// Deleting the local file and then restoring must bring back byte 7 and tell the engine to
		// reload; the second round shows that a fresh launch restores as well.
		db.fileDelete("profile");
		mark();
		EngineActivity.showBackupManager();
		engineGot("nativeReloadProfile()");
		assertEquals(7, db.getFile("profile")[0]);

		db.fileDelete("profile");
		mark();
		launch();
		engineGot("nativeReloadProfile()");
		assertEquals(7, db.getFile("profile")[0]);
	}

	@Test
	public void promoCodeAcceptedRejectedAndServerDownAndPurchasesPosted() throws Exception {
		EngineActivity ea = launch();
		// This account's name is what the server records for code users and purchases.
		shadowOf(AccountManager.get(ea)).addAccount(new Account("player@example.com", "com.google"));
		// The server listens on the port of promo_code_url and accepts only the code GIFT.
		PromoCodeServer server = new PromoCodeServer(Uri.parse(ea.getString(R.string.promo_code_url)).getPort(), "GIFT",
				EngineActivity.getPromocode()).start();
		try {
			mark();
			EngineActivity.checkPromocode("GIFT");
			// 0 means accepted, 1 rejected, and, after server.stop, 2 is the answer when the
			// server is unreachable.
			engineGot("onPromocodeChecked(0)");
			assertTrue(server.getUsers("GIFT").contains("player@example.com"));
			mark();
			EngineActivity.checkPromocode("NOPE");
			engineGot("onPromocodeChecked(1)");

			PaymentTransaction pt = new PaymentTransaction();
			pt.paymentId = "gems";
			pt.time = System.currentTimeMillis();
			// saveTransaction returns the row id that purchaseProcessed and getTransaction both
			// use.
			long id = DatabaseHelper.getHelper(ea).saveTransaction(0, pt);
			EngineActivity.purchaseProcessed(id);
			// Polls for at most 300 × 10 ms = 3 s until the purchase has been posted.
			for (int i = 0; i < 300 && server.getPurchases().isEmpty(); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			assertEquals("[gems " + EngineActivity.getPromocode() + " player@example.com]", server.getPurchases().toString());
			// The stored transaction gets a processing time once the server has the purchase.
			assertTrue(DatabaseHelper.getHelper(ea).getTransaction(id).processingTime > 0);
		} finally {
			server.stop();
		}
		mark();
		EngineActivity.checkPromocode("GIFT");
		engineGot("onPromocodeChecked(2)");
		shadowOf(Looper.getMainLooper()).idle();
		// The game view is enabled after the server-down answer.
		assertTrue(ea.findViewById(R.id.engine_game_view).isEnabled());
	}

	@Test
	public void gameCircleAchievementsAndLeaderboardsGoThroughTheAwardsIds() {
		launch();
		AchievementsClient achievements = AmazonGamesClient.getInstance().getAchievementsClient();
		LeaderboardsClient leaderboards = AmazonGamesClient.getInstance().getLeaderboardsClient();
		EngineActivity.updateAmazonGameCircleProgress("first_victory", 50f);
		// The ids reach the client with the "td2_" prefix added, and the 0 delta requires exactly
		// 50.
		assertEquals(50f, achievements.progress.get("td2_first_victory"), 0);
		EngineActivity.updateAmazonGameCircleLeaderboard("score", 1200);
		assertEquals(1200L, (long) leaderboards.bestScores.get("td2_score"));
		EngineActivity.resetAmazonGameCircleProgress();
		assertNull(achievements.progress.get("td2_first_victory"));

		// Compared with the count before the call, so only this call's overlay is counted.
		int shown = achievements.overlaysShown;
		EngineActivity.showAmazonGameCircleAchievements();
		assertEquals(shown + 1, achievements.overlaysShown);
		EngineActivity.showAmazonGameCircleLeaderboard("td2_score");
		assertEquals("td2_score", leaderboards.overlayShown);
		EngineActivity.showAmazonGameCircleLeaderboard();
		// Called with no id, the leaderboard overlay is recorded with an empty id.
		assertEquals("", leaderboards.overlayShown);
	}

	@Test
	public void telbeVioBarAndFlyerShow() {
		EngineActivity ea = launch();
		EngineActivity.telbeVioShowBar(true);
		EngineActivity.telbeVioShowFlayer();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup bar = (ViewGroup) ea.findViewById(R.id.zee_banner_layout);
		assertEquals(View.VISIBLE, bar.getChildAt(0).getVisibility());
		assertEquals(1, ((ViewGroup) ea.findViewById(R.id.zee_flyer_view)).getChildCount());
	}

	/** A TelbeVio game id gives the game its bar, and the engine's points go to the SDK. */
	@Test
	public void telbeVioPointsReachTheSdk() throws Exception {
		launch();
		// points is a private static of RequestManager, so it is read through reflection before
		// and after the call.
		Field points = RequestManager.class.getDeclaredField("points");
		points.setAccessible(true);
		int before = points.getInt(null);
		EngineActivity.telbeVioSendPoints(25, 90);
		// The first argument, 25, is added to points.
		assertEquals(before + 25, points.getInt(null));
		// Restored, because the static value outlives this test.
		points.setInt(null, before);
	}

	@Test
	public void clipboardUrlMessageAndScreenOn() {
		EngineActivity ea = launch();
		EngineApp.copyTextToClipboard("code 12");
		EngineActivity.openUrl("example.com/help");
		ea.showMessage("Saved");
		EngineActivity.enableSleep(true);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("code 12", ((ClipboardManager) ea.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals("http://example.com/help", shadowOf(ea).getNextStartedActivity().getDataString());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Saved", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// enableSleep(true) clears the FLAG_KEEP_SCREEN_ON that the launch set.
		assertEquals(0, ea.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void exitFinishesTheActivityThenEndsTheProcess() {
		EngineActivity ea = launch();
		final List<Integer> exits = new ArrayList<Integer>();
		// checkExit records the status and throws, so System.exit does not end the JVM;
		// checkPermission allows everything else.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exits.add(status);
				throw new SecurityException("the test's JVM stays");
			}
		});
		try {
			EngineActivity.exit();
		} finally {
			// Removed in finally, so later tests run without it whatever exit throws.
			System.setSecurityManager(null);
		}
		assertTrue(ea.isFinishing());
		// exit must finish the activity and then call System.exit(0) exactly once.
		assertEquals("[0]", exits.toString());
	}
}
