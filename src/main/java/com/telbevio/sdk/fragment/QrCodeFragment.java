/*
 * A view showing one QR code image. The URL arrives in the arguments bundle and is handed to a
 * PendingImageView when the view is built. The host's support action bar is hidden while the
 * fragment is started and shown again when it stops.
 */
package com.telbevio.sdk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbevio.sdk.ui.PendingImageView;

import unnamed.SdkHelper;

public class QrCodeFragment extends Fragment {

	private String qrCodeUrl;
	private PendingImageView qrImage;
	
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// Reads the key that SingleRewardFragment.onQrCodeClick writes. args must not be null
		// here, since getString is called on it directly.
		this.qrCodeUrl = args.getString("qr_code_url");
	}	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		View view = inflater.inflate(SdkHelper.getResourceId(activity, "layout", "qrcode_fragment"), container, false);
		qrImage = (PendingImageView) view.findViewById(SdkHelper.getResourceId(activity, "id", "qrcode_image"));
		qrImage.setImgUrl(qrCodeUrl);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The host must be an ActionBarActivity or the cast throws. onStop reverses this step so
		// the bar returns on leaving.
		ActionBarActivity activity = (ActionBarActivity) getActivity();
		activity.getSupportActionBar().hide();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		ActionBarActivity activity = (ActionBarActivity) getActivity();
		activity.getSupportActionBar().show();
	}
}
