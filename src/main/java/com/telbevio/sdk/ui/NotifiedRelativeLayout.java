/*
 * Switches between a separate empty or message view and this layout. Setting a view shows it and
 * hides this layout, and showContent reverses that.
 */
package com.telbevio.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class NotifiedRelativeLayout extends RelativeLayout {
	
	private View emptyView;
	
	public NotifiedRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public NotifiedRelativeLayout(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public NotifiedRelativeLayout(Context context) {
		super(context);
	}
	
	public void setEmptyView(View v){
		emptyView = v;
		
		if(emptyView != null){
			emptyView.setVisibility(View.VISIBLE);
			// INVISIBLE, not GONE, so this layout keeps its space while the message shows; a null
			// view leaves visibility unchanged.
			this.setVisibility(View.INVISIBLE);
		}
	}
	
	public View getMessageView(){
		return emptyView;
	}
	
	/**
	 * Call when content should be displayed
	 */
	public final void showContent(){
		// With no empty view set, this only makes the layout visible.
		if(emptyView!= null){
			emptyView.setVisibility(View.GONE);
		}
		
		setVisibility(View.VISIBLE);
	}
}
