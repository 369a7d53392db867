package unnamed;

import com.facebook.model.GraphUser;

/**
 * Hears the sign-ins of the social fragments (FbFragment, GmsFragment); whatever hosts a fragment
 * hands one in with setListener.
 */
public interface SocialListener {

	/** The Facebook user (/me) of the opened session. */
	void onFacebookUser(GraphUser user);

	/** The Google account picked, with an OAuth token for its e-mail scope. */
	void onGoogleAccount(String accountName, String token);

	void onSocialError(Exception error);
}
