/*
 * Checks the Google sign-in fragment. With no shadows configured, it shows a hidden placeholder
 * view. With the two shadows below, it opens the account picker, takes the picked account from the
 * result and reports that account with a token to the SocialListener. host builds the fragment in
 * a FragmentActivity and records the listener's answer in a one-element array.
 */
package com.telbevio.sdk.social.gms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.facebook.model.GraphUser;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.SocialListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GmsFragmentTest {

	/** Google Play services as a device that has them answers: available, and a token per account. */
	@Implements(GooglePlayServicesUtil.class)
	public static class ShadowPlayServices {
		@Implementation
		public static int isGooglePlayServicesAvailable(Context context) {
			// Reporting SUCCESS makes the fragment treat Play services as present, so it shows a
			// real gms_button.
			return ConnectionResult.SUCCESS;
		}
	}

	@Implements(GoogleAuthUtil.class)
	public static class ShadowAuth {
		@Implementation
		public static String getToken(Context context, String accountName, String scope) {
			// The token spells out the account and the scope, so the final assertion also proves
			// which scope the fragment asked for.
			return "token:" + accountName + ":" + scope;
		}
	}

	private static GmsFragment host(final String[] heard) {
		FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
		GmsFragment fragment = new GmsFragment();
		fragment.setListener(new SocialListener() {
			public void onFacebookUser(GraphUser user) {}
			public void onGoogleAccount(String accountName, String token) { heard[0] = accountName + " " + token; }
			public void onSocialError(Exception error) { heard[0] = error.toString(); }
		});
		// commitNow makes getView usable as soon as host returns.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	@Test
	public void withoutPlayServicesShowsHiddenPlaceholder() {
		// No shadows are configured for this test, and the fragment's view is its placeholder:
		// tagged "fake view" and GONE.
		View v = host(new String[1]).getView();
		assertEquals("fake view", v.getTag());
		assertEquals(View.GONE, v.getVisibility());
	}

	@Test
	@Config(shadows = {ShadowPlayServices.class, ShadowAuth.class})
	public void pickedAccountReachesListenerWithToken() throws Exception {
		String[] heard = new String[1];
		GmsFragment fragment = host(heard);
		View button = fragment.getView().findViewById(fragment.getResources().getIdentifier("gms_button", "id",
				fragment.getActivity().getPackageName()));
		button.performClick();

		Activity activity = fragment.getActivity();
		Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
		// The picker must be an intent with the Play services account chooser action.
		assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", picker.getAction());
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "player@example.com"));
		// The loop allows for the answer coming from background work: it sleeps in real time and
		// idles the looper, up to 200 × 10 ms = 2 s, until the listener has answered.
		for (int i = 0; i < 200 && heard[0] == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The oauth2:email scope shows up in the token because ShadowAuth echoes the scope it was
		// asked for.
		assertEquals("player@example.com token:player@example.com:oauth2:email", heard[0]);
	}
}
