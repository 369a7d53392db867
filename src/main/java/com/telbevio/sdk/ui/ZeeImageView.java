package com.telbevio.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image of the SDK's lists and screens, loaded from the URL given to setImgUrl.
 */
public class ZeeImageView extends PendingImageView {

	public ZeeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
