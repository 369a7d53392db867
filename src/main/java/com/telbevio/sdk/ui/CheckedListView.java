/*
 * Compound list whose shared row click listener is a ToggleClickListener holding this view; each
 * constructor only forwards to CompoundListView.
 */
package com.telbevio.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ToggleClickListener;

public class CheckedListView extends CompoundListView {


	public CheckedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}


	public CheckedListView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public CheckedListView(Context context) {
		super(context);

	}


	/* (non-Javadoc)
	 * @see com.telbevio.sdk.ui.CompoundListView#createClickListener()
	 */
	@Override
	protected final OnClickListener createClickListener() {
		// Called from the base constructor, before any subclass field would be set.
		return new ToggleClickListener(this, (byte) 0);
	}




}
