package com.telbevio.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import unnamed.RadioItemClickListener;

/**
 * Compound list in which one row at most is checked.
 */
public class RadioListView extends CompoundListView {
	private int selectedIndex = -1;
	
	public static int getSelectedIndex(RadioListView view) {
		return view.selectedIndex;
	}

	public static void setSelectedIndex(RadioListView view, int index) {
		view.selectedIndex = index;
	}

	public RadioListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Checks the row without telling the listener; an index outside the rows changes nothing.
	 */
	public void setItemChecked(int index, boolean checked) {
		CheckedTextView row = (CheckedTextView) getChildAt(index);
		if(row != null) {
			row.setChecked(checked);
			if(checked) {
				selectedIndex = index;
			}
		}
	}

	public void selectItem(int index, boolean checked) {
		notifyItemChecked(index, checked);
	}

	@Override
	protected final OnClickListener createClickListener() {
		return new RadioItemClickListener(this, (byte) 0);
	}
}
