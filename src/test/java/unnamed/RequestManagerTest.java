/*
 * Tests RequestManager under Robolectric against the server started by RewardsServer.shared().
 * Before each test, bind points ServerConfig at that server and clears the ProfileManager and
 * DatabaseHelper singletons. It then wires the profile store and RequestManager to the test
 * application. The tests then send requests through the SDK and wait on Reply objects. Reply.await
 * idles the main looper between checks, so replies posted there get delivered. The cases cover the
 * home request's points interval, throttled point sending, money statistics only when signed in,
 * joint replies, transport error codes and a server error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import com.telbevio.sdk.TelbeVio;

import stubs.server.RewardsServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestManagerTest {

	/** What a listener got: the response, and whether it came through onResult. */
	static final class Reply implements ResponseCallback {
		/**
		 * Stays null until either callback fires, so await also ends on an onError reply.
		 */
		final AtomicReference<ApiResponse> response = new AtomicReference<ApiResponse>();
		volatile boolean success;

		@Override
		public void onResult(ApiResponse r) {
			success = true;
			response.set(r);
		}

		@Override
		public void onError(ApiResponse r) {
			response.set(r);
		}

		ApiResponse await() throws InterruptedException {
			// Up to 1000 rounds of idle plus a 10 ms sleep, about 10 s, before the assert below
			// fails the test with "no reply".
			for (int i = 0; i < 1000 && response.get() == null; i++) {
				// Runs tasks queued on Robolectric's main looper, which would otherwise stay
				// queued while this thread waits.
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			assertNotNull("no reply", response.get());
			return response.get();
		}
	}

	/** Binds the SDK's singletons to this test's application and the server stand-in, as the app's start does. */
	static Context bind() throws Exception {
		RewardsServer.shared();
		// tearDown sets the same null, so each test starts from the same base URL.
		ServerConfig.setBaseUrl(null);
		ServerConfig.setToken("toydefense2");
		// Clears each class's private static instance by reflection, so objects left by an earlier
		// test are dropped before the calls below.
		for (Class<?> singleton : new Class<?>[] {ProfileManager.class, DatabaseHelper.class}) {
			Field instance = singleton.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		Context context = RuntimeEnvironment.getApplication();
		ProfileManager.getInstance().setProfile(DatabaseHelper.getDatabase(context).getProfileStore());
		RequestManager.getInstance().init(context);
		return context;
	}

	/**
	 * Sends one request and blocks until its listener hears onResult or onError, returning
	 * whichever response came.
	 */
	static ApiResponse send(BaseRequest request) throws Exception {
		Reply reply = new Reply();
		request.addListener(reply);
		RequestManager.getInstance().send(request);
		return reply.await();
	}

	/**
	 * Fails the test unless the login reply is a success, so later steps can rely on a signed-in
	 * profile.
	 */
	static void login(String email, String password) throws Exception {
		Reply reply = new Reply();
		ProfileManager.getInstance().login(email, password, reply);
		assertTrue(reply.await().isSuccess());
	}

	@Before
	public void setUp() throws Exception {
		bind();
	}

	@After
	public void tearDown() {
		ServerConfig.setBaseUrl(null);
	}

	@Test
	public void initializeSendsTheHomeRequestAndAppliesThePointsInterval() throws Exception {
		// Zeroed so the loop below can tell when the home request's reply has set the interval,
		// which the server gives as 60.
		RequestManager.pointsSendTimeout = 0;
		TelbeVio.initialize("toydefense2", true);
		// Polls up to 500 times 10 ms, about 5 s, idling the main looper each round.
		for (int i = 0; i < 500 && RequestManager.pointsSendTimeout == 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(60, RequestManager.pointsSendTimeout);
		assertTrue(ProfileManager.getInstance().isSet());
	}

	@Test
	public void pointsAreThrottledAndKeptUntilSentThenReachTheServer() throws Exception {
		login("ivy@example.com", "ivy");
		// Reads the server's points first so the later checks are relative: with before = 10,
		// sending 3 then 4 must leave 17.
		int before = ((UpdateResponse) send(new UpdateRequest())).getPoints();
		// Resets the static throttle state: nothing pending and a 60 s interval starting now.
		RequestManager.points = 0;
		RequestManager.pointsTime = 0;
		RequestManager.startTime.setToNow();
		RequestManager.pointsSendTimeout = 60;

		// Inside the interval the 3 points are only held in RequestManager.points, not sent.
		TelbeVio.sendPoints(3, 20);
		assertEquals(3, RequestManager.points);
		// Moves Robolectric's clock past the 60 s interval, so the next call sends the held 3
		// together with the new 4.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
		TelbeVio.sendPoints(4, 5);
		// The send completes elsewhere; points dropping back to 0 marks its success.
		for (int i = 0; i < 500 && RequestManager.points != 0; i++) {
			Thread.sleep(10);
		}
		assertEquals(0, RequestManager.pointsTime);
		Reply fetched = new Reply();
		ProfileManager.getInstance().fetchInfo(fetched);
		// 7 is the 3 held plus the 4 added after the interval; the server's count and
		// TelbeVio.getPoints must agree.
		assertEquals(before + 7, ((UpdateResponse) fetched.await()).getPoints());
		assertEquals(before + 7, TelbeVio.getPoints());

		// a new interval starts with the success
		TelbeVio.sendPoints(2, 1);
		assertEquals(2, RequestManager.points);
	}

	@Test
	public void moneyStatisticsGoOutOnlyWhenSignedIn() throws Exception {
		// Signed out, sendAmount must return false; after login the same call returns true.
		ProfileManager.getInstance().clearProfile();
		assertFalse(RequestManager.getInstance().sendAmount("USD", 1.99, null));
		login("ivy@example.com", "ivy");
		assertTrue(RequestManager.getInstance().sendAmount("USD", 1.99, null));
	}

	@Test
	public void jointReplyCarriesEachRequestsPart() throws Exception {
		login("holly@example.com", "holly");
		UpdateRequest update = new UpdateRequest();
		AvatarRequest guest = new AvatarRequest();
		JointRequest joint = new JointRequest();
		joint.addRequest(update);
		joint.addRequest(guest);
		// One round trip; the joint reply is looked up by each sub-request's name and read as the
		// type asked for.
		JointResponse reply = (JointResponse) send(joint);
		assertTrue(reply.isSuccess());
		UpdateResponse user = (UpdateResponse) reply.getResponse(update.getRequestName(), UpdateResponse.class);
		assertEquals("Holly", user.getUserName());
		assertTrue(((AvatarResponse) reply.getResponse(guest.getRequestName(), AvatarResponse.class)).getAvatarUrl().startsWith("http://127.0.0.1:"));
	}

	@Test
	public void transportFailuresReachTheListenersAsErrorCodes() throws Exception {
		// A closed loopback port refuses the connection, which the listener sees as -260.
		ServerConfig.setBaseUrl("http://127.0.0.1:1/");
		ApiResponse reply = send(new InitRequest());
		assertFalse(reply.isSuccess());
		assertEquals(-260, reply.getErrorCode());

		// A base URL with no scheme gives -257.
		ServerConfig.setBaseUrl("nowhere");
		assertEquals(-257, send(new InitRequest()).getErrorCode());

		// Port 0 lets the system pick a free port, read back below to build the base URL.
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", exchange -> {
			byte[] body = "busy".getBytes();
			// Only the /down path answers 503; any other path gets 200 with the text body "busy".
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/down") ? 503 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
		String base = "http://127.0.0.1:" + http.getAddress().getPort();
		ServerConfig.setBaseUrl(base + "/down");
		assertEquals(-256, send(new InitRequest()).getErrorCode());
		ServerConfig.setBaseUrl(base + "/text");
		assertEquals(-259, send(new InitRequest()).getErrorCode());
		http.stop(0);

		ServerConfig.setBaseUrl(null);
		// With no active network, send returns false at once, yet the listener still gets -260,
		// the same code as a refused connection.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Reply offline = new Reply();
		InitRequest request = new InitRequest();
		request.addListener(offline);
		assertFalse(RequestManager.getInstance().send(request));
		assertEquals(-260, offline.await().getErrorCode());
	}

	@Test
	public void serverErrorReachesOnErrorWithItsCodeAndText() throws Exception {
		// A negative game id draws an error from the server; its code 2 and a message reach
		// onError, so isSuccess is false.
		ApiResponse reply = send(new GameInfoRequest(-5));
		assertFalse(reply.isSuccess());
		assertEquals(2, reply.getErrorCode());
		assertNotNull(reply.getErrorMessage());
	}
}
