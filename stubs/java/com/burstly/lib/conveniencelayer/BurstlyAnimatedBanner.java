// Stand-in for the Burstly ad SDK (no package serves it): a banner shown in a BurstlyView of the activity's layout.
package com.burstly.lib.conveniencelayer;

import android.app.Activity;

public class BurstlyAnimatedBanner extends BurstlyBaseAd {
	private final BurstlyView view;

	public BurstlyAnimatedBanner(Activity activity, int viewId, boolean layoutAsFrame) {
		view = (BurstlyView) activity.findViewById(viewId);
	}

	protected BurstlyView getBurstlyView() {
		return view;
	}

	@Override
	public void showAd() {
		view.show();
		fireShow();
	}
}
