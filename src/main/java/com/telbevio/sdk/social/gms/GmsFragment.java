/*
 * Shows a Google sign-in button only when Google Play services are available; otherwise it returns
 * a hidden placeholder view. A click opens the account picker limited to Google accounts, passing
 * the device's first account of any type as the selected one. A RESULT_OK reply for either
 * accepted request code starts an account task with the chosen account name. The host's listener
 * is stored here and read back through the static getter.
 */
package com.telbevio.sdk.social.gms;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import unnamed.SdkHelper;
import unnamed.SocialListener;
import unnamed.GmsAccountTask;

public class GmsFragment extends Fragment implements View.OnClickListener {
	/**
	 * First account reported by AccountManager, of any type, or null when there are none; also
	 * null when Play services are missing, since only the available branch sets it.
	 */
	private Account selectedAccount;
	private SocialListener listener;

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Context ctx = inflater.getContext();
		View v;
		// Any status other than SUCCESS, including one that asks for an update, leads to the
		// placeholder.
		if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(ctx) != ConnectionResult.SUCCESS) {
			//unable to load gms, return a nill view
			v = new View(ctx);
			v.setTag("fake view");
			// GONE keeps the placeholder from taking space in the host layout.
			v.setVisibility(View.GONE);
		} else {
			v = inflater.inflate(SdkHelper.getResourceId(ctx, "layout", "gms_fragment"), container, false);
			int buttonId = SdkHelper.getResourceId(ctx, "id", "gms_button") ;
			View gmsButton = v.findViewById(buttonId);
			gmsButton.setOnClickListener(this);
			AccountManager am = AccountManager.get(ctx);
			Account[] accounts = am.getAccounts();
			//preselect the first account if any
			selectedAccount = accounts.length > 0 ? accounts[0] : null;
		}
		return v;
	}



	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// alwaysPromptForAccount is true, so the picker is shown even when only one Google account
		// exists.
		Intent intent = AccountPicker.newChooseAccountIntent(selectedAccount,
				null, new String[] { GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE }, true,
				null, null, null, null);
		// This code must match one of those accepted in onActivityResult.
		startActivityForResult(intent, 12347);
	}
	
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Codes 12347 and 12348 are handled alike; any other code, or a result other than
			// RESULT_OK, is only passed to super.
			if(requestCode == 12347 || requestCode == 12348) {
				String name = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
				// The task gets only the account name from KEY_ACCOUNT_NAME, not an Account
				// object.
				new GmsAccountTask(this, (byte) 0).execute(name);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	public final void setListener(SocialListener listener) {
		this.listener = listener;
	}
	
	
	public static SocialListener getListener(GmsFragment f) {
		return f.listener;
	}

}
