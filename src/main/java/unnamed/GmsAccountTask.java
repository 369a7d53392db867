package unnamed;

import android.os.AsyncTask;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.Scopes;
import com.telbevio.sdk.social.gms.GmsFragment;

/**
 * Gets a token for the account that GmsFragment picked, off the UI thread. When the user must
 * first grant access, Google's screen is started with request code 12348, which GmsFragment takes
 * as a new pick.
 */
public final class GmsAccountTask extends AsyncTask<String, Void, String> {
	private final GmsFragment fragment;
	private String accountName;
	private Exception error;

	public GmsAccountTask(GmsFragment fragment, byte unused) {

		this.fragment = fragment;
	}

	@Override
	protected final String doInBackground(String... names) {

		accountName = names[0];
		try {
			return GoogleAuthUtil.getToken(fragment.getActivity(), accountName, "oauth2:" + Scopes.EMAIL);
		} catch (UserRecoverableAuthException e) {
			fragment.startActivityForResult(e.getIntent(), 12348);
		} catch (Exception e) {
			error = e;
		}
		return null;
	}

	@Override
	protected final void onPostExecute(String token) {

		SocialListener listener = GmsFragment.getListener(fragment);
		if (listener == null)
			return;
		if (token != null)
			listener.onGoogleAccount(accountName, token);
		else if (error != null)
			listener.onSocialError(error);
	}
}
