/*
 * Displays featured offers loaded over the network. onInflate reads the style attributes from XML,
 * onCreateView applies them to the root view, and onStart sends a request for offers whose
 * callback receives this fragment and its activity. The static getters give that callback the
 * offers container, the progress bar and the title color. Styles only take effect when onInflate
 * runs before onCreateView; otherwise the white defaults are used.
 */
package com.telbevio.sdk.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import unnamed.FeaturedOffersCallback;
import unnamed.FeaturedOffersRequest;
import unnamed.RequestManager;
import unnamed.SdkHelper;

public class FeaturedRewardsFragment extends Fragment {

	// Style attribute names
	private static final String[] styleAttributes = new String[]{
			"backgroundColor",
			"backgroundCompat",
			"offerTitleColor" };
	
	/**************************************************************************************
	 *  Client state
	 */	
	private ProgressBar progressBar;
	/**
	 * Both colors default to white when the attribute is absent or the fragment is not inflated
	 * from XML.
	 */
	private int backgroundColor = Color.WHITE;
	private int offerTitleColor = Color.WHITE;
	/**
	 * When set, this takes precedence over backgroundColor in onCreateView.
	 */
	private Drawable backgroundDrawable;
	private LinearLayout offersSlider;
	
	public FeaturedRewardsFragment() {
	}

	public static LinearLayout getOffersSlider(FeaturedRewardsFragment fragment) {
		return fragment.offersSlider;
	}

	public static ProgressBar getProgressBar(FeaturedRewardsFragment fragment) {
		return fragment.progressBar;
	}
	
	public static int getOfferTitleColor(FeaturedRewardsFragment fragment) {
		return fragment.offerTitleColor;
	}
	
	/**************************************************************************************
	 * Activity LifeCycle
	 */	

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        // The attribute ids are resolved by name at run time, in the same order as
        // styleAttributes.
        TypedArray array = activity.obtainStyledAttributes(attrs, SdkHelper.getAttrIds(activity, styleAttributes));
        int count = array.getIndexCount();
        for(int i = 0; i < count; i++) {
            // getIndex returns a position in the requested id array, not an attribute id. So cases
            // 0, 1 and 2 match backgroundColor, backgroundCompat and offerTitleColor in order, and
            // attributes not set in XML are never visited.
            int attr = array.getIndex(i);
            switch (attr) {
            case 0:
                backgroundColor = array.getColor(attr, Color.WHITE);
            	break;
            case 1:
                backgroundDrawable = array.getDrawable(attr);
                break;
            case 2:
                offerTitleColor = array.getColor(attr, Color.WHITE);
            	break;
            }
        }
        // Returns the TypedArray to the system pool; it must not be read after this.
        array.recycle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	FragmentActivity activity = getActivity();
        View view = inflater.inflate(SdkHelper.getResourceId(activity, "layout", "featured_rewards_fragment"), container, false);
        
        // Both views are kept in fields so the offers callback can reach them through the static
        // getters.
        offersSlider = (LinearLayout) view.findViewById(SdkHelper.getResourceId(activity, "id", "mainFeaturedOffersSlider"));
        progressBar = (ProgressBar) view.findViewById(SdkHelper.getResourceId(activity, "id", "mainFeaturedProgress"));
        
        //
        // Handle style attributes
        if (backgroundDrawable != null) {
        	// A drawable from the backgroundCompat attribute wins; otherwise the plain color,
        	// white by default, is used.
        	view.setBackgroundDrawable(backgroundDrawable);
        } else {
        	view.setBackgroundColor(backgroundColor);
        }
        return view;
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    	FragmentActivity activity = getActivity();
	   	// Sent on every start, so returning to the fragment requests the offers again.
	   	FeaturedOffersRequest request = new FeaturedOffersRequest(10, 0);
		request.setSize(180, 144);
    	request.addListener(new FeaturedOffersCallback(this, activity));
    	RequestManager.getInstance().send(request);
    }
	
}
