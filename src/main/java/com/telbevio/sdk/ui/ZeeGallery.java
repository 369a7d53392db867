package com.telbevio.sdk.ui;

import android.content.Context;
import android.widget.Gallery;

/**
 * Banner gallery of the SDK screens.
 */
public class ZeeGallery extends Gallery {

	public ZeeGallery(Context context) {
		super(context);
	}
}
