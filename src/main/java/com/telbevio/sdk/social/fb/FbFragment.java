package com.telbevio.sdk.social.fb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.LoggingBehavior;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Settings;

import java.util.Arrays;

import unnamed.SdkHelper;
import unnamed.SocialListener;
import unnamed.FbUserCallback;
import unnamed.FbSessionCallback;

/**
 * Facebook login fragment. One shared status callback is attached in onStart and removed in
 * onStop.
 */
public class FbFragment extends Fragment implements View.OnClickListener {
	private Session.StatusCallback statusCallback = new FbSessionCallback(this, (byte) 0);
	private SocialListener listener;

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Context ctx = inflater.getContext();
		View frame = inflater.inflate(SdkHelper.getResourceId(ctx, "layout", "fb_fragment"), container, false);
		int buttonId = SdkHelper.getResourceId(ctx, "id", "fb_button");
		View fbButton = frame.findViewById(buttonId);
		fbButton.setOnClickListener(this);
		//we need to check if there is active facebook session connected
		Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
		Session session = Session.getActiveSession();
		// An existing active session is reused. A session is restored or created only when none
		// exists.
		if (session == null) {
			//active facebook session does not exist, start a new one
		    if (savedInstanceState != null) {
		    	//the session should be restored from the fragment data, automatically
		        session = Session.restoreSession(getActivity(), null, statusCallback, savedInstanceState);
		    }
		    // Restoring can give null, so fall back to a new session.
		    if (session == null) {
		        session = new Session(getActivity());
		    }
		    // Once this is set, onStart, onClick and the other callbacks rely on getActiveSession
		    // being non-null.
		    Session.setActiveSession(session);
		}
		return frame;
	}



	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Session session = Session.getActiveSession();
		// A session that is neither opened nor closed is opened for read with email and
		// user_birthday. Any other state goes through openActiveSession with the login UI allowed.
		if(!session.isOpened() && !session.isClosed()) {
			//ony create a effective opening session if the session was not opened before, so create a new request
			session.openForRead(new Session.OpenRequest(FbFragment.this)
				.setPermissions(Arrays.asList("email", "user_birthday"))
				.setCallback(statusCallback));
		} else {
			//start the login progresss
			Session.openActiveSession(getActivity(), this, true, statusCallback);	
		}
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Attaching here and detaching in onStop means status changes arrive only while the
		// fragment is started.
		Session session = Session.getActiveSession();
		//attach the listener here
	    session.addCallback(statusCallback);
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onStop()
	 */
	@Override
	public void onStop() {
		super.onStop();
		Session session = Session.getActiveSession();
		//detach the listener and be shure to dont leak
	    session.removeCallback(statusCallback);
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the login result to the session so it can finish opening.
		Session.getActiveSession().onActivityResult(getActivity(), requestCode, resultCode, data);
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	    // restoreSession in onCreateView reads this saved state back.
	    Session.saveSession(Session.getActiveSession(), outState);
	}
	
	
	public final void setListener(SocialListener listener) {
		this.listener = listener;
	}
	
	
	public static SocialListener getListener(FbFragment f) {
		return f.listener;
	}
	
	
	public static void requestMe(FbFragment f, Session session) {
	    // Nothing is requested for a null or unopened session.
	    if (session != null && session.isOpened()) {
			// make request to the /me API
			Request.newMeRequest(session, new FbUserCallback(f)).executeAsync();
				
		}
	}

}
