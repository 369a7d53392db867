/*
 * The second get-started page: it inflates its layout and fills the background view with the
 * step_2 image, decoded against the screen's pixel width and height.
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

public class GetStartedFragment2 extends GetStartedBaseFragment {

	public GetStartedFragment2() {
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	Context activity = getActivity();
		DisplayMetrics metrics = getDisplayMetrics();
		View view = inflater.inflate(SdkHelper.getResourceId(activity, "layout", "get_started2"), container, false);

		// bg
		View bgView = view.findViewById(SdkHelper.getResourceId(activity, "id", "gs_step2_bg"));
		// Same decode as the first page, using the screen's pixel size as the target and the base
		// class's shared options object.
		Bitmap bmap = BitmapHelper.decodeScaledBitmap(
				this.getResources(), metrics.widthPixels, metrics.heightPixels,
				SdkHelper.getResourceId(this.getActivity(), "drawable", "step_2"), bitmapOptions);
		BitmapDrawable bg = new BitmapDrawable(activity.getResources(), bmap);
		// The drawable uses the activity's resources for its density and replaces the background
		// of the gs_step2_bg view.
		bgView.setBackgroundDrawable(bg);
        return view;
    }
}
