/*
 * LinearLayout that makes one child per adapter item, with no view recycling, and gives every
 * child the same click listener chosen by the subclass. Check changes are reported through
 * notifyItemChecked to an optional listener together with the adapter.
 */
package com.telbevio.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import unnamed.ListItemCheckListener;

public abstract class CompoundListView extends LinearLayout {
	private ListItemCheckListener onItemClickListener;
	private OnClickListener childClickListener;
	private ListAdapter adapter;

	public CompoundListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClickListener();
	}

	public CompoundListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClickListener();
	}

	public CompoundListView(Context context) {
		super(context);
		initClickListener();
	}


	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		// The old rows are removed, so a second call shows only the new adapter's rows.
		removeAllViews();
		// Each row is built fresh, since no convertView is passed to getView.
		fillViews();
	}
	
	
	public void setOnItemClickListener(ListItemCheckListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public final void notifyItemChecked(int position, boolean checked) {
		// Without a listener, check changes are dropped.
		if(onItemClickListener != null) {
			onItemClickListener.onItemChecked(adapter, position, checked);
		}
	}

	private void initClickListener() {
		// Runs from every constructor, so overrides run before subclass constructors and must not
		// use subclass fields.
		this.childClickListener = createClickListener();
	}

	protected abstract OnClickListener createClickListener();

	public final void fillViews() {
		if(adapter != null) {
			for(int i = 0; i < adapter.getCount(); i++) {
				View item = adapter.getView(i, null, this);
				item.setOnClickListener(childClickListener);
				addView(item);
			}
		}
	}

}
