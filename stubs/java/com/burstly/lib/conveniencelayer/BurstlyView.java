// Stand-in for the Burstly ad SDK (no package serves it): the banner's view in a layout; a shown ad is a line of text naming its zone.
package com.burstly.lib.conveniencelayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BurstlyView extends TextView {
	private String zoneId;

	public BurstlyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public String getZoneId() {
		return zoneId;
	}

	void show() {
		setText("Ad " + zoneId);
	}
}
