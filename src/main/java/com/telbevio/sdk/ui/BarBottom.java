/*
 * Bottom bar that rebuilds its children from a register or unregister layout, depending on whether
 * a profile exists, both when built and on every update. With a profile it binds the info
 * available now, passes a callback for a later reply, and requests the avatar into the personal
 * image view.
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

public class BarBottom extends AbstractBar {

	@Override
	public void update() {
		rebuildViews();
	}

	
	public BarBottom(Context context) {
		super(context);
		rebuildViews();
	}

		
	private void rebuildViews() {
		//we need to rebuild the layout
		removeAllViews();
		Context ctx = getContext();
		LayoutInflater inflater = InflaterFactory.createInflater(ctx);
		if(ProfileManager.getInstance().hasProfile()) {
			//user is register must create register profile layout
			inflater.inflate(SdkHelper.getResourceId(ctx, "layout", "bar_bottom_register"), this);
			PendingImageView profileImg = (PendingImageView) findViewById(SdkHelper.getResourceId(ctx, "id", "barPersonalImg"));
			// bindProfile ignores a null result, so an empty bar waits for the callback.
			UpdateResponse response = ProfileManager.getInstance().fetchInfo(new TopBarProfileCallback(this));
			bindProfile(response);
			ProfileManager.getInstance().fetchAvatar(new ProfileImageCallback(this, profileImg));
		} else {
			//create unregister profile layout
			inflater.inflate(SdkHelper.getResourceId(ctx, "layout", "bar_bottom_unregister"), this);
		}
		// Set again on each rebuild; clicks anywhere on the bar go to the home listener.
		setOnClickListener(new HomeClickListener(this));
	}

}
