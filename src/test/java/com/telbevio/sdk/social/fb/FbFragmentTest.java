/*
 * Checks the Facebook login fragment with no network. Its button must start the Facebook login
 * activity, asking for the email and birthday permissions. A token result is then fed back as that
 * activity's answer, and ShadowGraph answers the following /me Graph request with a fixed user,
 * which must reach the SocialListener. The steps run in this order: click, inspect the started
 * intent, deliver the result, then run the main looper.
 */
package com.telbevio.sdk.social.fb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.SocialListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = FbFragmentTest.ShadowGraph.class)
public class FbFragmentTest {

	/** The Graph API as Facebook answers /me for the session's user. */
	@Implements(Request.class)
	public static class ShadowGraph {
		/**
		 * Robolectric injects the real Request being shadowed, so its path and callback can be
		 * read.
		 */
		@RealObject Request request;

		@Implementation
		public RequestAsyncTask executeAsync() throws Exception {
			// Only the /me request is expected; any other graph path fails the test here.
			assertEquals("me", request.getGraphPath());
			// Response offers no public constructor for this, so the one with the listed signature
			// is reached by reflection.
			Constructor<Response> c = Response.class.getDeclaredConstructor(Request.class, HttpURLConnection.class,
					String.class, GraphObject.class, boolean.class);
			c.setAccessible(true);
			GraphObject me = GraphObject.Factory.create(new JSONObject("{\"id\":\"42\",\"name\":\"Player\"}"));
			// The callback runs synchronously inside executeAsync, and null is returned because no
			// task is started.
			request.getCallback().onCompleted(c.newInstance(request, null, null, me, false));
			return null;
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void buttonOpensSessionAndUserReachesListener() throws Exception {
		FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
		FbFragment fragment = new FbFragment();
		// A one-element array lets the anonymous listener record what it heard. An error
		// overwrites it with the exception text, so a failure shows up in the final comparison.
		final String[] heard = new String[1];
		fragment.setListener(new SocialListener() {
			public void onFacebookUser(GraphUser user) { heard[0] = user.getId() + " " + user.getName(); }
			public void onGoogleAccount(String accountName, String token) {}
			public void onSocialError(Exception error) { heard[0] = error.toString(); }
		});
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		fragment.getView().findViewById(fragment.getResources().getIdentifier("fb_button", "id",
				activity.getPackageName())).performClick();

		// The click must have started an activity for result; its intent carries the login request
		// as a Serializable extra named request.
		Intent login = shadowOf(activity).peekNextStartedActivityForResult().intent;
		Serializable request = login.getSerializableExtra("request");
		// getPermissions is not public on the request class, hence the reflection.
		Method permissions = request.getClass().getDeclaredMethod("getPermissions");
		permissions.setAccessible(true);
		assertEquals(Arrays.asList("email", "user_birthday"), permissions.invoke(request));

		// Facebook's login screen answers with a token; the host hands its result on.
		AccessToken token = AccessToken.createFromExistingAccessToken("token", new Date(System.currentTimeMillis() + 3600000),
				null, AccessTokenSource.WEB_VIEW, (List<String>) permissions.invoke(request));
		// The token lasts an hour (3,600,000 ms) and carries the permissions the request asked
		// for. Its result is built by the library's own factory and put in the extra the login
		// activity sets, so the fragment takes it as a real login answer.
		Method tokenResult = Class.forName("com.facebook.AuthorizationClient$Result")
				.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
		tokenResult.setAccessible(true);
		shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent()
				.putExtra("com.facebook.LoginActivity:Result", (Serializable) tokenResult.invoke(null, request, token)));
		// Idling the main looper lets the session open and the /me request run, and ShadowGraph
		// answers that request at once.
		shadowOf(Looper.getMainLooper()).idle();
		// 42 and Player are the id and name that ShadowGraph returns.
		assertEquals("42 Player", heard[0]);
	}
}
