package com.telbevio.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout that rebuilds or refreshes its content on update().
 */
public abstract class UpdatedLayout extends LinearLayout {

	public UpdatedLayout(Context context) {
		super(context);
	}

	public UpdatedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void update();
}
