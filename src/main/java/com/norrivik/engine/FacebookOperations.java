/*
 * Each public entry point turns the engine's arguments into either a Graph API path with optional
 * parameters, handled by graph, or a requests dialog, handled by requestsDialog. Both first check
 * the active session on the calling thread. They then move to the UI thread to start the request
 * or show the dialog. Every outcome goes through reply, which posts the answer to the GL thread of
 * the current EngineActivity instance. An optional Filter reshapes a successful JSON reply into
 * the string the engine receives.
 */
package com.norrivik.engine;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.norrivik.facebook.NativeDelegate;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * The engine's Facebook calls, on the Facebook SDK 3.x. Each answers the engine on the GL thread
 * through NativeDelegate.OnResult with the userData and callback it was given: FB_OS_SUCCESS and the
 * reply, or FB_OS_FAILURE and the error, also when no session is open or Facebook cannot be reached.
 * Login answers through the session callback (OnLogin or OnLogout).
 */
public class FacebookOperations {
	public static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "user_friends", "user_likes");
	public static final List<String> PUBLISH_PERMISSIONS = Arrays.asList("publish_actions");

	public static void facebookLogin(final int userData, final int callback) {
		final EngineActivity ea = EngineActivity.getInstance();
		ea.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The status callback is an inner object of the activity, tied to this userData
				// and callback, so login results come back through it rather than through reply.
				Session.StatusCallback statusCallback = ea.new SessionStatusCallback(userData, callback);
				try {
					Session session = Session.getActiveSession();
					// An already open session skips the login UI, and the callback is invoked at
					// once with the session's current state.
					if (session != null && session.isOpened())
						statusCallback.call(session, session.getState(), null);
					else
						Session.openActiveSession(ea, true, READ_PERMISSIONS, statusCallback);
				} catch (Exception exc) {
					// Any exception while opening the session is logged and reported to the engine
					// as a logout, so the engine is always told something.
					Error.processException("facebookLogin", exc);
					ea.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							NativeDelegate.OnLogout(userData, callback);
						}
					});
				}
			}
		});
	}

	public static void receiveNotify(int userData, int callback) {
		// The raw Graph reply is passed on unchanged because no filter is given.
		graph("me/apprequests", null, HttpMethod.GET, userData, callback, null);
	}

	public static void facebookInviteUsersInGame(String users, String body, int userData, int callback) {
		// An invite is a plain requests dialog: the users are sent directly as "to" and no data is
		// attached.
		requestsDialog(users, body, null, false, userData, callback);
	}

	public static void facebookPost(String body, int userData, int callback) {
		Bundle params = new Bundle();
		params.putString("message", body);
		graph("me/feed", params, HttpMethod.POST, userData, callback, null);
	}

	/**
	 * Opens the game's Facebook page, where the player can like it.
	 */
	public static void facebookLike() {
		Session session = Session.getActiveSession();
		// With no session at all nothing opens; the page comes from the session's application id,
		// even if the session is not open.
		if (session != null)
			EngineActivity.openUrl("https://www.facebook.com/" + session.getApplicationId());
	}

	public static void facebookGetGroupInfo(String groupId, int userData, int callback) {
		graph(groupId, null, HttpMethod.GET, userData, callback, null);
	}

	public static void facebookGetUserInfo(String fbId, int userData, int callback) {
		graph(user(fbId), null, HttpMethod.GET, userData, callback, null);
	}

	public static void facebookSetUserScore(String fbId, int score, int userData, int callback) {
		Bundle params = new Bundle();
		// The score is sent as its decimal string, so 1500 is posted as "1500".
		params.putString("score", String.valueOf(score));
		graph(user(fbId) + "/scores", params, HttpMethod.POST, userData, callback, null);
	}

	public static void facebookSendRequestToFriends(String friends, String message, String data, boolean isSuggestion, int userData, int callback) {
		requestsDialog(friends, message, data, isSuggestion, userData, callback);
	}

	public static void facebookSendRequest(String friends, String message, String data, boolean isSuggestion, int userData, int callback) {
		requestsDialog(friends, message, data, isSuggestion, userData, callback);
	}

	/**
	 * The friends who play the game: those of the friends list that have it installed.
	 */
	public static void getUserGameFriends(String fbId, int userData, int callback) {
		Bundle params = new Bundle();
		params.putString("fields", "id,name,installed");
		// Only friends whose "installed" is true are kept. For example, a data array of three
		// friends with one installed is answered as {"data":[that friend]}.
		graph(user(fbId) + "/friends", params, HttpMethod.GET, userData, callback, new Filter() {
			@Override
			public String apply(JSONObject reply) throws Exception {
				JSONArray all = reply.getJSONArray("data");
				JSONArray players = new JSONArray();
				for (int i = 0; i < all.length(); i++)
					if (all.getJSONObject(i).optBoolean("installed"))
						players.put(all.getJSONObject(i));
				return new JSONObject().put("data", players).toString();
			}
		});
	}

	public static void getUserFriends(String fbId, int userData, int callback) {
		graph(user(fbId) + "/friends", null, HttpMethod.GET, userData, callback, null);
	}

	/**
	 * Answers "1" when the user likes the group's page, else "0".
	 */
	public static void facebookIsUserLikedGroup(String userId, String groupId, int userData, int callback) {
		// A non-empty data array for this likes path counts as liked.
		graph(user(userId) + "/likes/" + groupId, null, HttpMethod.GET, userData, callback, new Filter() {
			@Override
			public String apply(JSONObject reply) throws Exception {
				return reply.getJSONArray("data").length() > 0 ? "1" : "0";
			}
		});
	}

	/**
	 * Turns the parsed reply into the string sent to the engine; any exception it throws becomes
	 * an FB_OS_FAILURE carrying the exception text.
	 */
	private interface Filter {
		String apply(JSONObject reply) throws Exception;
	}

	private static String user(String fbId) {
		// A null or empty id means the logged-in user, so "" becomes "me".
		return fbId == null || fbId.length() == 0 ? "me" : fbId;
	}

	private static void graph(final String path, final Bundle params, final HttpMethod method, final int userData, final int callback, final Filter filter) {
		final Session session = Session.getActiveSession();
		// The session is checked before any thread switch, so a missing session fails at once
		// without a network call.
		if (session == null || !session.isOpened()) {
			reply(userData, callback, EngineActivity.FB_OS_FAILURE, "no open session");
			return;
		}
		EngineActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new Request(session, path, params, method, new Request.Callback() {
					@Override
					public void onCompleted(Response response) {
						// A Graph error is answered with its text and the filter is never run.
						if (response.getError() != null) {
							reply(userData, callback, EngineActivity.FB_OS_FAILURE, response.getError().toString());
							return;
						}
						try {
							String raw = response.getRawResponse();
							// If the raw reply is not a JSON object or the filter fails, the catch
							// below answers with a failure instead.
							reply(userData, callback, EngineActivity.FB_OS_SUCCESS, filter == null ? raw : filter.apply(new JSONObject(raw)));
						} catch (Exception exc) {
							reply(userData, callback, EngineActivity.FB_OS_FAILURE, exc.toString());
						}
					}
				}).executeAsync();
			}
		});
	}

	/**
	 * The requests dialog, sent to the friends given, or with them as suggestions to choose from.
	 */
	private static void requestsDialog(String friends, String message, String data, boolean isSuggestion, final int userData, final int callback) {
		final Session session = Session.getActiveSession();
		if (session == null || !session.isOpened()) {
			reply(userData, callback, EngineActivity.FB_OS_FAILURE, "no open session");
			return;
		}
		final Bundle params = new Bundle();
		params.putString("message", message);
		// With no friends given, neither "to" nor "suggestions" is set.
		if (friends != null && friends.length() > 0)
			params.putString(isSuggestion ? "suggestions" : "to", friends);
		if (data != null)
			params.putString("data", data);
		final EngineActivity ea = EngineActivity.getInstance();
		ea.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new WebDialog.RequestsDialogBuilder(ea, session, params).setOnCompleteListener(new WebDialog.OnCompleteListener() {
					@Override
					public void onComplete(Bundle values, FacebookException error) {
						// Success needs a request id in the dialog's result; a dialog closed
						// without an error or a request is answered as "no request sent".
						if (error == null && values != null && values.getString("request") != null)
							reply(userData, callback, EngineActivity.FB_OS_SUCCESS, values.getString("request"));
						else
							reply(userData, callback, EngineActivity.FB_OS_FAILURE, error == null ? "no request sent" : error.toString());
					}
				}).build().show();
			}
		});
	}

	private static void reply(final int userData, final int callback, final int status, final String data) {
		EngineActivity ea = EngineActivity.getInstance();
		// If there is no activity instance, no answer is posted at all.
		if (ea != null)
			ea.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					NativeDelegate.OnResult(userData, callback, status, data);
				}
			});
	}
}
