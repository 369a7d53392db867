/*
 * Top bar that clears and re-inflates its children on construction and each update, choosing the
 * register layout when a profile exists and the unregister one otherwise. The register branch
 * binds any profile info returned at once, leaves later data to its callback, and loads the
 * avatar.
 */
package com.telbevio.sdk.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.telbevio.sdk.locale.InflaterFactory;

import unnamed.SdkHelper;
import unnamed.ProfileManager;
import unnamed.UpdateResponse;
import unnamed.TopBarProfileCallback;
import unnamed.ProfileImageCallback;
import unnamed.HomeClickListener;

public class BarTop extends AbstractBar {
	
	public BarTop(Context context) {
		super(context);
		rebuildViews();
	}

	@Override
	public void update() {
		rebuildViews();
	}

	
	private void rebuildViews() {
		//we need to rebuild the layout
		removeAllViews();
		Context ctx = getContext();
		LayoutInflater inflater = InflaterFactory.createInflater(ctx);
		if(ProfileManager.getInstance().hasProfile()) {
			//user is register must create register profile layout
			inflater.inflate(SdkHelper.getResourceId(ctx, "layout", "bar_top_register"), this);
			// Looked up after inflating, because this view exists only in the register layout.
			PendingImageView profileImg = (PendingImageView) findViewById(SdkHelper.getResourceId(ctx, "id", "barPersonalImg"));
			UpdateResponse response = ProfileManager.getInstance().fetchInfo(new TopBarProfileCallback(this));
			bindProfile(response);
			ProfileManager.getInstance().fetchAvatar(new ProfileImageCallback(this, profileImg));
		} else {
			//create unregister profile layout
			inflater.inflate(SdkHelper.getResourceId(ctx, "layout", "bar_top_unregister"), this);
		}
		// Every rebuild attaches a new home click listener to the whole bar.
		setOnClickListener(new HomeClickListener(this));
	}
	
	
}
