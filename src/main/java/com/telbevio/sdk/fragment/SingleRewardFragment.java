/*
 * Shows one reward coupon, chosen by the cupon_id argument, under the shared top menu. onStart
 * shows a progress dialog and sends a request for that coupon with the screen size, and
 * RewardCallback receives this fragment, the context and the dialog. The static accessors expose
 * the coupon view, the validity date, the handler and the ValidityUpdater runnable to those helper
 * classes. Tapping the coupon's QR code replaces the activity content with a QrCodeFragment on the
 * back stack.
 */
package com.telbevio.sdk.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbevio.sdk.ui.CuponF;
import com.telbevio.sdk.ui.TopMenu;

import unnamed.CountryRequest;
import unnamed.DateValue;
import unnamed.LoginState;
import unnamed.OfferFilterMode;
import unnamed.TransparentProgressDialog;
import unnamed.QrCodeClickListener;
import unnamed.RequestManager;
import unnamed.RewardCallback;
import unnamed.SdkHelper;
import unnamed.Size;
import unnamed.ValidityUpdater;

public class SingleRewardFragment extends TopMenuHolderFragment implements QrCodeClickListener {

	/**
	 * -1 means no coupon id was supplied; onStart then sends no request.
	 */
	private int cuponId = -1;
	private CuponF cuponView; 
	private DateValue validUntil;
	/**
	 * Built with this fragment so it can reach the fragment's state through the static accessors.
	 * onStop removes any queued run of it from handler.
	 */
	private Runnable pendingRunnable = new ValidityUpdater(this);
	/**
	 * Created without a Looper argument, so it binds to the thread that builds the fragment, and
	 * that thread must have a Looper.
	 */
	private Handler handler = new Handler();

	public SingleRewardFragment() {
	}

	public static CuponF getCuponView(SingleRewardFragment fragment) {
		return fragment.cuponView;
	}
	
	public static void setValidUntil(SingleRewardFragment fragment, DateValue validUntil) {
		fragment.validUntil = validUntil;
	}

	public static DateValue getValidUntil(SingleRewardFragment fragment) {
		return fragment.validUntil;
	}
	
	public static Handler getHandler(SingleRewardFragment fragment) {
		return fragment.handler;
	}
	
	public static Runnable getPendingRunnable(SingleRewardFragment fragment) {
		return fragment.pendingRunnable;
	}

	
	@Override
	public final void onQrCodeClick(String qrCodeImgUrl) {
		QrCodeFragment qrCodeFragment = new QrCodeFragment();
		Bundle qrArgs = new Bundle();
		qrArgs.putString("qr_code_url", qrCodeImgUrl);
		qrCodeFragment.setArguments(qrArgs);
		FragmentActivity context = getActivity();
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// The android "content" id names the activity's root content frame, so the QR code takes
		// over the whole content area. addToBackStack lets Back return to the coupon.
		transaction.replace(SdkHelper.getAndroidResourceId(context, "id", "content"), qrCodeFragment)
			.addToBackStack(null).commit();
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// args may be null here. A missing key leaves cuponId at -1.
		if(args != null) {
			cuponId = args.getInt("cupon_id", -1);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		// The superclass inflates the layout from getLayoutResId and binds the top menu, so the
		// coupon view is looked up inside that layout.
		View container_layout = super.onCreateView(inflater, container, savedInstanceState);
		cuponView = (CuponF) container_layout.findViewById(SdkHelper.getResourceId(activity, "id", "singleRewardCupon"));
		cuponView.setOnQrCodeClickListener(this);
		return container_layout;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if(cuponId != -1) {
			Context activity = getActivity();
			DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
			// The dialog is passed to the callback instead of being dismissed here, because the
			// request completes later.
			Dialog progress = TransparentProgressDialog.create(activity);
			progress.show();
			CountryRequest request = new CountryRequest(cuponId);
			// Example: on a 1080 by 1920 display, the request carries Size(1080, 1920).
			request.setSize(new Size(metrics.widthPixels, metrics.heightPixels));
	    	request.addListener(new RewardCallback(this, activity, progress));
	    	RequestManager.getInstance().send(request);
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Stops the validity runnable from firing once the fragment is no longer visible.
		handler.removeCallbacks(pendingRunnable);
	}

	@Override
	protected final int getLayoutResId() {
		return SdkHelper.getResourceId(getActivity(), "layout", "single_reward");
	}

	@Override
	protected final void bindTopMenu(TopMenu topMenu) {
		// Reward pages always show the menu as not logged in, with the personal filter mode.
		topMenu.setMenuType(LoginState.NON_LOGINED, OfferFilterMode.PERSONAL);
	}

}
