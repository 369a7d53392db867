package unnamed;

import com.facebook.Session;
import com.facebook.SessionState;
import com.telbevio.sdk.social.fb.FbFragment;

/**
 * FbFragment's session callback: an opened session asks for the user, a failure goes to the
 * listener.
 */
public final class FbSessionCallback implements Session.StatusCallback {
	private final FbFragment fragment;

	public FbSessionCallback(FbFragment fragment, byte unused) {

		this.fragment = fragment;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {

		SocialListener listener = FbFragment.getListener(fragment);
		if (exception != null) {
			if (listener != null)
				listener.onSocialError(exception);
		} else if (state.isOpened()) {
			FbFragment.requestMe(fragment, session);
		}
	}
}
