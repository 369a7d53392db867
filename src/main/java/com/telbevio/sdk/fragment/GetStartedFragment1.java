/*
 * The first get-started page: it inflates its layout and fills the background view with the step_1
 * image, decoded against the screen's pixel width and height.
 */
package com.telbevio.sdk.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BitmapHelper;
import unnamed.SdkHelper;

public class GetStartedFragment1 extends GetStartedBaseFragment {

	public GetStartedFragment1() {
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	Context activity = getActivity();
    	DisplayMetrics metrics = getDisplayMetrics();
    	View view = inflater.inflate(SdkHelper.getResourceId(activity, "layout", "get_started1"), container, false);
    	// bg
    	View bgView = view.findViewById(SdkHelper.getResourceId(activity, "id", "gs_step1_bg"));
    	// The full screen size in pixels (for example 1080 by 1920) is passed as the target size,
    	// along with the options object shared through the base class.
    	Bitmap bmap = BitmapHelper.decodeScaledBitmap(
				this.getResources(), metrics.widthPixels, metrics.heightPixels,
				SdkHelper.getResourceId(this.getActivity(), "drawable", "step_1"), bitmapOptions);
		BitmapDrawable bg = new BitmapDrawable(activity.getResources(), bmap);
    	// The drawable is built with the activity's resources so it takes the screen's density,
    	// then set as the view background.
    	bgView.setBackgroundDrawable(bg);
        return view;
    }
}
