/*
 * Builds a collapsible section from an inflated header that has a title, a check box and a content
 * area. Every child added after construction goes into contentContainer instead of this layout.
 * The check box and the header button each get a listener that holds this layout. setChecked
 * stores the expanded state and, once content exists, shows or hides contentWrap with a slide
 * animation.
 */
package com.telbevio.sdk.ui;

import static unnamed.SdkHelper.getAttrIds;
import static unnamed.SdkHelper.getResourceId;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.CollapseAnimationListener;
import unnamed.ExpandCheckListener;
import unnamed.ExpandToggleClickListener;

public class ExpandedLayout extends LinearLayout {
	/**
	 * A click-toggled panel whose setChecked slides contentWrap down into view or back up out of
	 * it.
	 */
	private static final String[] attributeNames = new String[]{"text", "useLeft", "expanded", "textColor", "textSize", 
		"expandedBackground", "expandedContentBackground"};
	
	/**
	 * Give code outside the class access to the private content wrap and check box.
	 */
	public static LinearLayout getContentWrap(ExpandedLayout layout){return layout.contentWrap;}
	public static CheckBox getCheckBox(ExpandedLayout layout){return layout.checkBox;}

	private TextView titleView;
	private LinearLayout contentContainer;
	private LinearLayout contentWrap;
	private CheckBox checkBox;
	private LinearLayout buttonLayout;
	private RelativeLayout headerLayout;
	
	/**
	 * Made once and reused by every collapse animation that setChecked starts.
	 */
	private Animation.AnimationListener animationListener = new CollapseAnimationListener(this);
	
	private boolean expanded = false;
	/**
	 * Stays true until addView routes the first child into contentContainer; while it is true,
	 * setChecked only records the state.
	 */
	private boolean empty = true;

	public ExpandedLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		// getIndex returns a position in the id array from getAttrIds, so each case number below
		// is a position in that array, not a resource id.
		TypedArray array = context.obtainStyledAttributes(attrs, getAttrIds(context, attributeNames));
		
		boolean useLeft = false;
		
		int length = array.getIndexCount();
		// The first pass reads only useLeft, because it picks which header layout to inflate. The
		// other attributes can only be applied after the views exist.
		for (int i = 0; i < length; i++)
	    {
	        int attrId = array.getIndex(i);
	        switch (attrId) {
			case 1:
				useLeft = array.getBoolean(attrId, false);
				break;
			}
	    }
	    
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerLayout = (RelativeLayout)inflater.inflate(useLeft ? getResourceId(context, "layout", "expanded_button_left") : getResourceId(context, "layout", "expanded_button"), null);
		titleView = (TextView)headerLayout.findViewById(getResourceId(context, "id", "expandedText"));
		checkBox = (CheckBox)headerLayout.findViewById(getResourceId(context, "id", "expandedCheckBox"));
		contentContainer = (LinearLayout)headerLayout.findViewById(getResourceId(context, "id", "expandContent"));
		contentWrap = (LinearLayout)headerLayout.findViewById(getResourceId(context, "id", "expandedContentWrap"));
		buttonLayout = (LinearLayout)headerLayout.findViewById(getResourceId(context, "id", "expandedButtonLayout"));
		
		// Makes the button area clickable so it can receive the toggle listener set further down.
		buttonLayout.setClickable(true);
		
		for (int i = 0; i < length; i++)
	    {
	        int attrId = array.getIndex(i);
	        switch (attrId) {
			case 0:
				titleView.setText(array.getString(attrId));
				break;
			case 1:
				boolean useLeft2 = array.getBoolean(attrId, false);
				break;
			case 2:
				expanded = array.getBoolean(attrId, false);
				break;
			case 3:
				titleView.setTextColor(array.getColor(attrId, Color.WHITE));
				break;
			case 4:
				// getDimension already returns pixels, so the size is applied as px. The fallback
				// is 8 px.
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(attrId, 8));
				break;
			case 5:
				buttonLayout.setBackgroundDrawable(array.getDrawable(attrId));
				break;
			case 6:
				contentWrap.setBackgroundResource(array.getResourceId(attrId, -1));
				break;
			}
	    }
	    array.recycle();
	    
	    // The state is set before the change listener is attached, so the initial value does not
	    // trigger ExpandCheckListener.
	    checkBox.setChecked(expanded);
	    checkBox.setOnCheckedChangeListener(new ExpandCheckListener(this));
	    
	    buttonLayout.setOnClickListener(new ExpandToggleClickListener(this));
	    
	    // ViewGroup's one-argument addView ends in the three-argument overload below. Only the
	    // equals check there stops the header from going into its own contentContainer.
	    super.addView(headerLayout);
	    
	    invalidate();
	}
	
	@Override
	public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
		if(child.equals(headerLayout)){
			super.addView(child, index, params);
		}
		else {
			// index and params come from the caller and are applied to contentContainer, not to
			// this layout.
			contentContainer.addView(child, index, params);
			empty = false;
			// A section declared expanded in XML shows its wrap as soon as its first child
			// arrives.
			if(expanded){
				contentWrap.setVisibility(View.VISIBLE);
			}
		}
	};
	
	/**
	 * Keeps the state for content added later, and animates only once content exists. Expanding
	 * shows the wrap first and slides it from minus its height to 0, e.g. -120 to 0 for 120 px.
	 * Collapsing slides it up and leaves the end to animationListener.
	 */
	public void setChecked(boolean expand){
		expanded = expand;
		if(!empty){
			TranslateAnimation animation;
			
			if(expand){
				contentWrap.setVisibility(View.VISIBLE);
			    animation = new TranslateAnimation(0, 0, -contentWrap.getHeight(), 0);
			}
			else {
				animation = new TranslateAnimation(0, 0,  0, -contentWrap.getHeight());
				animation.setAnimationListener(animationListener);
			}
			
			// Both directions last 500 ms. AccelerateInterpolator with factor 1 starts slowly and
			// speeds up.
			animation.setDuration(500);
			animation.setInterpolator(new AccelerateInterpolator(1));
			contentWrap.startAnimation(animation);
		}
	}
	
	public void setText(String text){
		titleView.setText(text);
	}
}
