/*
 * Shared base for the get-started pages. It supplies one reusable BitmapFactory.Options instance
 * and the screen metrics used to size backgrounds, and swaps the layout inflater for one built by
 * InflaterFactory for the activity.
 */
package com.telbevio.sdk.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import com.telbevio.sdk.locale.InflaterFactory;

public class GetStartedBaseFragment extends Fragment {

	protected BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

	protected final DisplayMetrics getDisplayMetrics() {
		return getActivity().getResources().getDisplayMetrics();
	}
	
    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
    	return InflaterFactory.createInflater(getActivity());
    }

}
