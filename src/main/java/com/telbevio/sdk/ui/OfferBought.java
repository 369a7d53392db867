package com.telbevio.sdk.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.OfferBoughtClickListener;

/**
 * Shows the partner code of a bought offer; it stays hidden until show(). A click copies the code.
 */
public class OfferBought extends TextView {

	public OfferBought(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(GONE);
		setOnClickListener(new OfferBoughtClickListener(this));
	}

	public void setCode(String code) {
		setText(code);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public static void handleClick(OfferBought view) {
		ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(null, view.getText()));
	}
}
