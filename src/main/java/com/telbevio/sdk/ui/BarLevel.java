package com.telbevio.sdk.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.telbevio.sdk.locale.InflaterFactory;

import unnamed.SdkHelper;
import unnamed.RequestManager;
import unnamed.ProfileManager;
import unnamed.TopBarProfileCallback;
import unnamed.HomeClickListener;

/**
 * Level bar. Its layout depends on whether a profile exists.
 */
public class BarLevel extends AbstractBar {

	@Override
	public void update() {
		rebuildViews();
	}


	public BarLevel(Context context) {
		super(context);
		rebuildViews();
	}

	/**
	 * Runs on construction and on every update.
	 */
	private void rebuildViews() {
		// Old children go first so repeated rebuilds do not stack layouts.
		removeAllViews();
		Context ctx = getContext();
		LayoutInflater inflater = InflaterFactory.createInflater(ctx);
		//check if the user is register or not and create the right layout
		if(ProfileManager.getInstance().hasProfile()) {
			//build the base views
			inflater.inflate(SdkHelper.getResourceId(ctx, "layout", "bar_level_register"), this);
			//then request the data for the level indicator
			RequestManager.getInstance().sendLevelPanelRequest(new TopBarProfileCallback(this));
		} else {
			// Unregistered users get a static layout and no level request.
			inflater.inflate(SdkHelper.getResourceId(ctx, "layout", "bar_level_unregister"), this);
		}
		//attach general listener
		setOnClickListener(new HomeClickListener(this));
	}
}
