/*
 * The third get-started page. It adds a tap button on top of the same scaled-background setup as
 * the earlier pages. The host activity must implement ViewCallback: onAttach checks this and keeps
 * the activity as the listener, and onClick forwards each tap on the button to it.
 */
package com.telbevio.sdk.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BitmapHelper;
import unnamed.SdkHelper;
import unnamed.ViewCallback;

public class GetStartedFragment3 extends GetStartedBaseFragment implements View.OnClickListener {
	
	/**
	 * Holds the host activity once onAttach has run; it is null before that.
	 */
	private ViewCallback tapListener;
	
	public GetStartedFragment3() {
	}
	
	@Override
	public void onClick(View src) {
		// Guards the time before onAttach has stored the host.
		if(tapListener != null) {
			tapListener.accept(src);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// Throwing here exposes a wrong host at attach time, rather than letting taps go nowhere
		// later.
		if (! (activity instanceof ViewCallback ) ) {
			throw new IllegalArgumentException(activity.getClass().getName() + " should implement " + ViewCallback.class.getName());
		}
		
		tapListener = (ViewCallback) activity;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	Activity activity = getActivity();

        View view = inflater.inflate(SdkHelper.getResourceId(activity, "layout", "get_started3"), container, false);
        View tapView = view.findViewById(SdkHelper.getResourceId(activity, "id", "button_tap"));
        // The fragment itself is the click listener, so taps pass through onClick to the host.
        tapView.setOnClickListener(this);
        DisplayMetrics metrics = getDisplayMetrics();
    	View bgView = view.findViewById(SdkHelper.getResourceId(activity, "id", "gs_step3_bg"));
		Bitmap bmap = BitmapHelper.decodeScaledBitmap(
				this.getResources(), metrics.widthPixels, metrics.heightPixels,
				SdkHelper.getResourceId(this.getActivity(), "drawable", "step_3"), bitmapOptions);
		BitmapDrawable bg = new BitmapDrawable(activity.getResources(), bmap);
    	// Same scaled step image setup as the other pages, here with step_3.
    	bgView.setBackgroundDrawable(bg);
        return view;
    }
}
