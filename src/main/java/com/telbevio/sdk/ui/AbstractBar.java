package com.telbevio.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.SdkHelper;
import unnamed.LocalizedContextWrapper;
import unnamed.LocaleManager;
import unnamed.LocaleListener;
import unnamed.UpdateResponse;

/**
 * Base for SDK bars. It wraps the context for localization and registers with LocaleManager on
 * construction.
 */
public abstract class AbstractBar extends UpdatedLayout implements LocaleListener {
	
	public AbstractBar(Context context) {
		super(new LocalizedContextWrapper(context));
		LocaleManager.getInstance().addListener(this);
	}

	
	/**
	 * Creates a new AbstractBar.
	 */
	public AbstractBar(Context context, AttributeSet attrs) {
		super(new LocalizedContextWrapper(context), attrs);
		LocaleManager.getInstance().addListener(this);
	}
	
	public final void bindProfile(UpdateResponse response) {
		if(response != null) {
			//set the name of player first
			TextView nameView = (TextView) findViewById(SdkHelper.getResourceId(getContext(), "id", "barName"));
			String name = response.getName();
			// Names longer than 8 characters are cut to 8 plus "...": "abcdefghij" gives
			// "abcdefgh...".
			if(name.length() > 8) {
				name = name.substring(0, 8) + "...";
			}
			// The format comes from the resource, as the cached profile and then the server's reply
			// are both bound to the same views.
			nameView.setText(String.format(SdkHelper.getStringResource(nameView.getContext(), "bar_player_name"), name));
			//set the score of the player
			showRegScore(response.getScore());
		}
	}
	
	public final void showRegScore(int score) {
		Context ctx = getContext();
		TextView scoreView = (TextView) findViewById(SdkHelper.getResourceId(ctx, "id", "banner_reg_score"));
		String format = SdkHelper.getStringResource(ctx, "bar_reg_short_score");
		scoreView.setText(String.format(format, String.valueOf(score)));
	}

	@Override
	public final void refresh() {
		update();
	}

	@Override
	public final void onRelease() {
	}
	
	
}
