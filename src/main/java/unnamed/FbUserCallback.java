/*
 * Passes the result of FbFragment's user request to its listener, which is read when the request
 * completes. Without a listener nothing happens; a user goes to onFacebookUser, and otherwise the
 * response error's exception goes to onSocialError.
 */
package unnamed;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.telbevio.sdk.social.fb.FbFragment;

/**
 * Hands the answer of FbFragment's /me request to its listener.
 */
public final class FbUserCallback implements Request.GraphUserCallback {
	private final FbFragment fragment;

	public FbUserCallback(FbFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public final void onCompleted(GraphUser user, Response response) {

		SocialListener listener = FbFragment.getListener(fragment);
		if (listener == null)
			return;
		if (user != null)
			listener.onFacebookUser(user);
		else
			listener.onSocialError(response.getError().getException());
	}
}
