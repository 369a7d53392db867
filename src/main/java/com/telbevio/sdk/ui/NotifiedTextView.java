package com.telbevio.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text field of the profile screen whose value the user picks from a list.
 */
public class NotifiedTextView extends TextView {

	public NotifiedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
