/*
 * Shows a gallery as a banner strip whose height is 40% of the shorter screen side, first filled
 * with a default drawable loaded in the background. Each onStart sends an offer-banner request
 * sized to that strip, with a load callback that holds this fragment. Items arrive through
 * updateItems, which refills the adapter and, when there are any, posts an auto-scroll task on the
 * fragment's handler. onStop removes that task.
 */
package com.telbevio.sdk.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telbevio.sdk.ui.ZeeGallery;

import java.util.List;

import unnamed.SdkHelper;
import unnamed.ImageGalleryAdapter;
import unnamed.GalleryItemClickListener;
import unnamed.GalleryLoadCallback;
import unnamed.BitmapLoadTask;
import unnamed.GalleryAutoScroller;
import unnamed.Size;
import unnamed.OfferBannerRequest;
import unnamed.RequestManager;

public class ZeeGalleryFragment extends Fragment {
	/**
	 * Bound to the thread that creates the fragment; this same instance posts and removes the
	 * scroller, so removeCallbacks finds what was posted.
	 */
	private Handler handler = new Handler();
	/**
	 * Null until updateItems gets a non-empty list; replaced by a new task on each such call.
	 */
	private GalleryAutoScroller autoScrollTask;
	private ImageGalleryAdapter adapter;
	private ZeeGallery gallery;
	private int screenSize;
	private int bannerHeight;
	
	public static ImageGalleryAdapter getAdapter(ZeeGalleryFragment fragment) {
		return fragment.adapter;
	}
	
	public static int getScreenSize(ZeeGalleryFragment fragment) {
		return fragment.screenSize;
	}
	
	public static int getBannerHeight(ZeeGalleryFragment fragment) {
		return fragment.bannerHeight;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		//here the frame is created
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenSize = Math.min(metrics.widthPixels, metrics.heightPixels);
		// Truncated to int: a 1080x1920 display gives screenSize 1080 and bannerHeight 432 in
		// either orientation.
		bannerHeight = (int) (0.4F * screenSize);
		gallery = new ZeeGallery(activity);
		int defaultImgId = getDefaultBannerId();
		// The default image is decoded at the current display width, not at screenSize, and at the
		// banner height.
		new BitmapLoadTask(getResources(), gallery).execute(defaultImgId, metrics.widthPixels, bannerHeight);

		adapter = new ImageGalleryAdapter(activity);
		gallery.setAdapter(adapter);
		gallery.setOnItemClickListener(new GalleryItemClickListener(this, activity));
		return gallery;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//after the gallery has been created set the layout parameters to match banners size
		gallery.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight));
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Sent on every start, so returning to the fragment requests the banners again; 10 is
		// passed unchanged to the request.
		OfferBannerRequest request = new OfferBannerRequest(10, new Size(screenSize, bannerHeight));
		request.addListener(new GalleryLoadCallback(ZeeGalleryFragment.this));
		RequestManager.getInstance().send(request);
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onStop()
	 */
	@Override
	public void onStop() {
		super.onStop();
		// onStart does not repost the task; scrolling resumes only after another updateItems with
		// items.
		handler.removeCallbacks(autoScrollTask);
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Needs the fragment's view to exist. The root view's width is used instead of display
		// metrics so the reloaded image fits the new width; bannerHeight is kept, since screenSize
		// does not depend on orientation.
		View parent = getView().getRootView();
		//we need to reload image when configuration changed
		int defaultImgId = getDefaultBannerId();
		new BitmapLoadTask(getResources(), gallery).execute(defaultImgId, parent.getWidth(), bannerHeight);
	}
	
	private int getDefaultBannerId() {
		return SdkHelper.getResourceId(getActivity(), "drawable", "default_banner");
	}
	
	/**
	 * A null list changes nothing. Otherwise the pending scroll step is cancelled before the
	 * adapter gets the items, and only a non-empty list starts a fresh scroller, so after an empty
	 * list the gallery stays still.
	 */
	public static void updateItems(ZeeGalleryFragment fragment, List items, int width, int height) {
		if(items != null) {
			//gallery update is done from the outside, so dont forget to reset the scroll task
			fragment.handler.removeCallbacks(fragment.autoScrollTask);
			fragment.adapter.setImages(items, width, height);
			if(items.size() > 0) {
				//create a auto scroll task and make sure the gallery will scroll its contents automatically
				fragment.autoScrollTask = new GalleryAutoScroller(fragment.gallery, fragment.handler, (byte) 0);
				fragment.handler.post(fragment.autoScrollTask);
			}
		}
	}
}
