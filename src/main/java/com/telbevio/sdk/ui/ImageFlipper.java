/*
 * Shows a slideshow of images loaded from URLs, starting with a loading view, then the images, or
 * a default rounded image. All steps run as messages on handler through handleMessage: 0 stores
 * the URLs, 2 adds a finished image and advances the index, 1 loads the next URL or finishes, and
 * 3, sent one second after construction, shows the default image if nothing else is there yet. The
 * XML attributes set the default image's drawable and the corner radius used for every image.
 */
package com.telbevio.sdk.ui;

import static unnamed.SdkHelper.asActivity;
import static unnamed.SdkHelper.getAttrIds;
import static unnamed.SdkHelper.getResourceId;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import unnamed.ImageLoader;
import unnamed.DecodeMode;
import unnamed.DecodeOptions;
import unnamed.DecodeOptionsBuilder;
import unnamed.FlipperCallback;

/**
 * This Flipper rotates underlying Images, with simple animations
 * 
 * Loads the images from the provided URLs
 */
public class ImageFlipper extends ViewFlipper implements Handler.Callback {
	
	private static final String[] attributeNames = {"defaultImg", "radius"};
	
	/**
	 * Exposes the private handler to code outside the class.
	 */
	public static Handler getHandler(ImageFlipper v) {return v.handler;}
	
	private DecodeOptions imageOptions;
	
	private Handler handler;
	private String[] imageUrls;
	/**
	 * Starts at -1. Case 2 increments it before case 1 uses it as the array index.
	 */
	private int currentIndex;
	
	private Activity activity;
	private View loadingView;
	
	private RoundImageView roundImage; // to display in default view
	/**
	 * Stays 0 unless the radius attribute is read; the one-argument constructor never reads
	 * attributes.
	 */
	private int radius;
	
	public ImageFlipper(Context context, AttributeSet attrs){
		super(context, attrs);
		
		initViews(context);
		readAttributes(context, attrs);
	}
	
	public ImageFlipper(Context context){
		super(context);
		
		initViews(context);
	}
	
	/**
	 * @param urls Array to set the image-Urls from
	 */
	public void setImageUrls(String[] urls){
		imageUrls = urls;
	}
	
	@Override
	public void startFlipping() {
		// Resets the index and replaces all children with the loading view. The image chain then
		// starts from message 0.
		currentIndex = -1;
		removeAllViews();
		addView(loadingView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		
		// Passes the current imageUrls as the message object, so a null or empty array stops the
		// chain in case 0.
		Message msg = handler.obtainMessage(0, imageUrls);
		handler.sendMessage(msg);
	}
	
	@Override
	public void stopFlipping() {
		// Only stops super's automatic flipping; messages already queued on handler still run.
		super.stopFlipping();
	}
	
	private void initViews(Context context){
		activity = asActivity(context);
		handler = new Handler(this);
		loadingView = LayoutInflater.from(getContext()).inflate(getResourceId(getContext(), "layout", "pending_image_progress"), this, false);
		roundImage = new RoundImageView(getContext());
		roundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		roundImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		// Runs case 3 one second after construction. If startFlipping has added the loading view
		// by then, case 3 does nothing.
		handler.sendEmptyMessageDelayed(3, 1000);
		
		currentIndex = -1;
		
		DecodeOptionsBuilder builder = new DecodeOptionsBuilder();
		builder.skipMemory = true;
		builder.skipDisk = true;
		builder.mode = DecodeMode.MEMORY_SAVING;
		imageOptions = builder.build();
		
		setInAnimation(AnimationUtils.loadAnimation(getContext(), getResourceId(getContext(), "anim", "fade_in")));
		setOutAnimation(AnimationUtils.loadAnimation(getContext(), getResourceId(getContext(), "anim", "fade_out")));
	}
	
	private void readAttributes(Context context, AttributeSet attrs){
		TypedArray array = context.obtainStyledAttributes(attrs, getAttrIds(context, attributeNames));
		
		int length = array.getIndexCount();
		for (int i = 0; i < length; i++)
	    {
	        int attrId = array.getIndex(i);
	        switch (attrId) {
			case 0:
				Drawable drawable = array.getDrawable(attrId);
				roundImage.setImageDrawable(drawable);
				break;
			case 1:
				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				// densityDpi over 160 gives the dp scale, so the 5 dp fallback is round(5 * 2.0) =
				// 10 px at 320 dpi.
				float density = metrics.densityDpi/160f;
				int radiusDefault = Math.round(5 * density);
				radius = array.getDimensionPixelSize(attrId, radiusDefault);
				roundImage.setRadius(radius);
				break;
			}
	    }
	    
	    array.recycle();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			imageUrls = (String[]) msg.obj;
			
			// Sends message 2 with no object. Case 2 then adds nothing and only moves the index
			// from -1 to 0 before asking for the first image.
			if (imageUrls != null && imageUrls.length != 0) {
				Message message = handler.obtainMessage(2);
				handler.sendMessage(message);
			} 
			break;
		case 1:
			// The end check runs before indexing, e.g. with 2 URLs it stops when currentIndex
			// reaches 2.
			if(imageUrls.length <= currentIndex){
				// Real flipping starts only with at least two children. With one image it stays as
				// is. If the loading view is still showing, the default image replaces it.
				if(getChildCount() > 1){
					super.startFlipping();
				}
				else{
					if(getCurrentView() == loadingView){
					    removeView(loadingView);
					    addView(roundImage);
					}
				}
				break;
			}
			String nextImage = imageUrls[currentIndex];

			RoundImageView flyerImage = new RoundImageView(activity);
			flyerImage.setRadius(radius);
			flyerImage.setScaleType(ImageView.ScaleType.FIT_XY);
			flyerImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			
			// Case 1 sends no further message itself; the chain goes on only when a message 2
			// arrives again.
			ImageLoader.getInstance().load(nextImage, flyerImage, imageOptions, new FlipperCallback(this, flyerImage));
			break;
		case 2:
			ImageView imageView = (ImageView) msg.obj;
			
			if (imageView != null) {
				// the image is done
				removeView(loadingView);
				
				addView(imageView);
				// Shows the image just added, which is the last child.
				setDisplayedChild(getChildCount() - 1);
			}

			++currentIndex;
			
			// load the next image
			Message imageMessage = handler.obtainMessage(1);
			handler.sendMessage(imageMessage);
			break;
		case 3:
			if (getChildCount() == 0) {
				addView(roundImage);
			}
			break;
		}
		// Returning true marks every message as handled by this callback.
		return true;
	}
}
