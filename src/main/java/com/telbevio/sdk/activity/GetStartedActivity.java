/*
 * Onboarding pager shown in portrait: a fragment pager with page markers and a skip button. The
 * pages advance automatically through a task first posted five seconds after creation. Any touch
 * on the pager cancels the pending auto-slide and restores the default scroller. The skip listener
 * also serves as this screen's ViewCallback target, and static getters expose the markers and skip
 * button to code outside the class.
 */
package com.telbevio.sdk.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.SmoothViewPager;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.telbevio.sdk.locale.LocalizedActivity;

import unnamed.AutoScrollTask;
import unnamed.OnboardingContinueListener;
import unnamed.OnboardingPageListener;
import unnamed.OnboardingPagerAdapter;
import unnamed.SdkHelper;
import unnamed.ViewCallback;

public class GetStartedActivity extends LocalizedActivity implements View.OnTouchListener, ViewCallback {

	private FragmentPagerAdapter pagerAdapter;
	private SmoothViewPager pager;
	private RadioGroup pageMarkers;
	private View skipButton;
	private OnboardingContinueListener skipListener;
	private Handler handler;
	private AutoScrollTask autoSlideTask;

	public static RadioGroup getPageMarkers(GetStartedActivity activity) {
		return activity.pageMarkers;
	}

	public static View getSkipButton(GetStartedActivity activity) {
		return activity.skipButton;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Orientation is requested before super.onCreate and before the layout is set.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(SdkHelper.getResourceId(this, "layout", "get_started_pager"));
		// On API level 10 and below the action bar is hidden; any failure while doing so is
		// ignored and setup carries on.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			try {
				getSupportActionBar().hide();
			} catch (Exception ex) { }
		}
		skipListener = new OnboardingContinueListener(this, (byte) 0);
		pager = (SmoothViewPager) findViewById(SdkHelper.getResourceId(this, "id", "pager"));
		pageMarkers = (RadioGroup) findViewById(SdkHelper.getResourceId(this, "id", "gs_markers"));
		skipButton = findViewById(SdkHelper.getResourceId(this, "id", "skip_button"));
		skipButton.setOnClickListener(skipListener);
		pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.setOnTouchListener(this);
		pager.setOnPageChangeListener(new OnboardingPageListener(this));
		handler = new Handler();
		// The same handler runs this task and is used to cancel it in onTouch and onDestroy.
		autoSlideTask = new AutoScrollTask(pager, handler, (byte) 0);
		handler.postDelayed(autoSlideTask, 5000L);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		handler.removeCallbacks(autoSlideTask);
		pager.setDefaultScroller();
		// Returning false lets the pager still handle the touch as a swipe.
		return  false;	
	}

	@Override
	protected void onDestroy() {
		// Auto-slide stops with the screen, so it holds neither the pager nor the screen.
		handler.removeCallbacks(autoSlideTask);
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Asks the adapter to refresh its pages for the new configuration.
		pagerAdapter.notifyDataSetChanged();
	}

	@Override
	public MenuInflater getMenuInflater() {
		return null;
	}

  @Override
  public final void accept(View view) {
    // Forwards to the skip listener, and does nothing if onCreate has not created it yet.
    if (skipListener != null) {
      skipListener.onClick(view);
    }
  }

}
