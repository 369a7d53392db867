/*
 * Compound list with a radio-style row click listener that holds three checked item ids, set
 * together and read through static getters. It keeps a single data-set observer registered on
 * whichever adapter was set last, moving it on each setAdapter call.
 */
package com.telbevio.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import unnamed.ListRefreshObserver;
import unnamed.RadioSelectClickListener;

public class DualCheckedListView extends CompoundListView {
	/**
	 * All three ids start at 0 until setCheckedItemIds is called.
	 */
	private int firstCheckedId;
	private int secondCheckedId;
	private int thirdCheckedId;
	private ListAdapter observedAdapter;
	/**
	 * One instance per view, so the same observer can be unregistered from the old adapter.
	 */
	private final ListRefreshObserver refreshObserver = new ListRefreshObserver(this, (byte) 0);

	
	public static int getFirstCheckedId(DualCheckedListView view) {
		return view.firstCheckedId;
	}

	public static int getSecondCheckedId(DualCheckedListView view) {
		return view.secondCheckedId;
	}

	public static int getThirdCheckedId(DualCheckedListView view) {
		return view.thirdCheckedId;
	}


	/**
	 * @param firstCheckedId the firstCheckedId to set
	 */
	public void setCheckedItemIds(int firstCheckedId, int secondCheckedId, int thirdCheckedId) {
		this.firstCheckedId = firstCheckedId;
		this.secondCheckedId = secondCheckedId;
		this.thirdCheckedId = thirdCheckedId;
	}

	public DualCheckedListView(Context context) {
		super(context);
	}

	public DualCheckedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DualCheckedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	/* (non-Javadoc)
	 * @see com.telbevio.sdk.ui.CompoundListView#setAdapter(android.widget.ListAdapter)
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		if(observedAdapter != null) {
			// Unregistering first stops the old adapter from notifying this view after it is
			// replaced.
			observedAdapter.unregisterDataSetObserver(refreshObserver);
		}
		super.setAdapter(adapter);
		// The one observer moves from the previous adapter to the given one.
		adapter.registerDataSetObserver(refreshObserver);
		observedAdapter = adapter;
	}


	/* (non-Javadoc)
	 * @see com.telbevio.sdk.ui.CompoundListView#createClickListener()
	 */
	@Override
	protected final OnClickListener createClickListener() {
		// Runs from the base constructor, before this class's fields are set; the listener only
		// receives this view.
		return new RadioSelectClickListener(this, (byte) 0);
	}
	
	
	
}
