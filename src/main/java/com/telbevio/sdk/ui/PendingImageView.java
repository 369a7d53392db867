package com.telbevio.sdk.ui;

import static unnamed.SdkHelper.getResourceId;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.ImageLoader;
import unnamed.LoadListener;
import unnamed.PendingImageCallback;

/**
 * Image loaded from a URL, with a progress view shown while it loads. A child given in XML is its
 * content view and is drawn over the image.
 */
public class PendingImageView extends FrameLayout {
	
	public static View getProgressView(PendingImageView v) {return v.progressView;}

	private ImageView imageView;
	private View progressView;
	private View contentView;
	private LoadListener loadingListener;
	private String imgUrl;
	private boolean loaded;

	public PendingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public PendingImageView(Context context, String imgUrl) {
		super(context);
		initViews();
		setImgUrl(imgUrl);
	}

	private void initViews() {
		imageView = new ImageView(getContext());
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		progressView = LayoutInflater.from(getContext()).inflate(getResourceId(getContext(), "layout", "pending_image_progress"), this, false);
		progressView.setVisibility(INVISIBLE);
		addView(progressView);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The image and the progress view come first, so a third child came from XML.
		if(getChildCount() > 2) {
			contentView = getChildAt(2);
		}
	}

	/**
	 * Starts loading. A listener set with setImageLoadingListener takes the loader's reports in
	 * place of the progress view's own callback.
	 */
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
		loaded = false;
		LoadListener listener = loadingListener != null ? loadingListener : new PendingImageCallback(this, (byte) 0);
		ImageLoader.getInstance().load(imgUrl, imageView, null, listener);
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImageLoadingListener(LoadListener listener) {
		loadingListener = listener;
	}

	public void onImageLoaded() {
		loaded = true;
	}

	public void onLoadFinished() {
		progressView.setVisibility(INVISIBLE);
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public View getContentView() {
		return contentView;
	}

	public Drawable getImageDrawable() {
		return imageView.getDrawable();
	}

	public void setImageDrawable(Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}

	public void setScaleType(ImageView.ScaleType scaleType) {
		imageView.setScaleType(scaleType);
	}
}
