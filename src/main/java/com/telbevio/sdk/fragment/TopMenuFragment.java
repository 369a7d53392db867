/*
 * The top menu bar, which shows one of two layouts depending on ContentCache.isBrandsCached. One
 * is a logged-in layout with points, name, avatar, leaderboard and filter buttons; the other is a
 * guest layout with register and login buttons and forms. Each layout is inflated once, cached in
 * a field and reused on later createMenuView calls. refreshMenu empties the frame built in
 * onCreateView and inserts the layout for the current state. The logged-in path sends a joint
 * update and avatar request on every call, and its callback receives this fragment and both
 * requests. setMenuType must be called before a layout is first inflated, because styles are
 * applied only then.
 */
package com.telbevio.sdk.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevio.sdk.TelbeVio;
import com.telbevio.sdk.ui.LoginForm;
import com.telbevio.sdk.ui.PendingImageView;
import com.telbevio.sdk.ui.RegisterForm;

import unnamed.Callback;
import unnamed.ContentCache;
import unnamed.AvatarRequest;
import unnamed.JointRequest;
import unnamed.LeaderboardClickListener;
import unnamed.MenuListener;
import unnamed.MenuState;
import unnamed.RequestManager;
import unnamed.SdkHelper;
import unnamed.TopMenuBooleanCallback;
import unnamed.TopMenuClearListener;
import unnamed.TopMenuLoginToggleListener;
import unnamed.TopMenuLoginCallback;
import unnamed.TopMenuPairCallback;
import unnamed.TopMenuSearchClickListener;
import unnamed.TopMenuToggleListener;
import unnamed.UpdateRequest;
import unnamed.WelcomeMode;

public class TopMenuFragment extends Fragment {

	private View getStartedTitleView;
	/**
	 * The get-started, leaderboard and filter buttons stay null until a layout containing them is
	 * inflated.
	 */
	private Button getStartedButton = null;
	private Button leaderboardButton = null;
	private Button filterButton = null;
	private LinearLayout pointsLayout;
	private LinearLayout buttonsLayout;
	private TextView pointsText;
	private PendingImageView personalImage;
	private TextView nameText;
	private LoginForm loginForm;
	private RegisterForm registerForm;
	private View loggedMenuView;
	private View guestMenuView;
	
	
	/**
	 * loginState styles the guest layout and menuType styles the logged-in one. Each is read only
	 * when its layout is first inflated.
	 */
	private WelcomeMode loginState = WelcomeMode.NON_LOGINED;
	private MenuState menuType = MenuState.LOGINED;
	
	public TopMenuFragment() {
	}
	
	public static LoginForm getLoginForm(TopMenuFragment fragment) {
		return fragment.loginForm;
	}
	

	public static RegisterForm getRegisterForm(TopMenuFragment fragment) {
		return fragment.registerForm;
	}
	
	/**
	 * Returns null for any fragment, so callers must handle a null result; getMenuListener below
	 * behaves the same way.
	 */
	public static Callback getProfile(TopMenuFragment fragment) {
		return null;
	}
	
	public static MenuListener getMenuListener(TopMenuFragment fragment) {
		return null;
	}
	
	/**
	 * Takes the context from the logged-in layout, so that layout must already have been inflated.
	 */
	public static Context getContext(TopMenuFragment fragment) {
		return fragment.loggedMenuView.getContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The menu sits in a frame of its own, so refreshMenu can swap the layouts inside it.
		FrameLayout root = new FrameLayout(inflater.getContext());
		// createMenuView picks and wires the layout; the frame is what refreshMenu later clears
		// and refills.
		root.addView(createMenuView(inflater, root));
		return root;
	}

	public View createMenuView(LayoutInflater inflater, ViewGroup container) {
		View view;
		// The cache state is read again on every call, so a refresh after it changes switches
		// between the two layouts.
		if(ContentCache.isBrandsCached()) {
			view = this.loggedMenuView;
			// The logged-in layout is inflated and wired only once. Later calls reuse the cached
			// view along with the fields bound to it.
			if(view == null) {
				Context activity = container.getContext();
				this.loggedMenuView = inflater.inflate(SdkHelper.getResourceId(activity, "layout", "top_menu_logined"), container, false);
				view = this.loggedMenuView;
				// find special views
				pointsLayout = (LinearLayout) view.findViewById(SdkHelper.getResourceId(activity, "id", "topMenuPoints"));
				leaderboardButton = (Button) view.findViewById(SdkHelper.getResourceId(activity, "id", "topMenuLeaderboardButton"));
				filterButton = (Button) view.findViewById(SdkHelper.getResourceId(activity, "id", "topMenuFilterButton"));
				pointsText = (TextView) view.findViewById(SdkHelper.getResourceId(activity, "id", "topMenuPontsText"));
				nameText = (TextView) view.findViewById(SdkHelper.getResourceId(activity, "id", "topMenuName"));
				// getStartedTitleView and getStartedButton are shared fields, so they point at
				// whichever layout was inflated last. The button starts disabled, and ENTRY
				// enables it below.
				bindGetStartedViews(view);
				personalImage = (PendingImageView) view.findViewById(SdkHelper.getResourceId(activity, "id", "topMenuPersonalImg"));

				leaderboardButton.setOnClickListener(new LeaderboardClickListener(this));
				filterButton.setOnClickListener(new TopMenuSearchClickListener(this));
				// apply styles
				switch(menuType) {
				case ENTRY:
					getStartedTitleView.setVisibility(View.VISIBLE);
					getStartedButton.setEnabled(true);
					break;
				case PERSONAL:
					if(ContentCache.isBrandsCached()) {
						filterButton.setVisibility(View.GONE);
						leaderboardButton.setVisibility(View.GONE);
						pointsLayout.setGravity(Gravity.CENTER);
						pointsLayout.invalidate();
					}
					break;
				case FILTER:
					if(ContentCache.isBrandsCached()) {
						filterButton.setVisibility(View.VISIBLE);
						leaderboardButton.setVisibility(View.GONE);
					}
					break;
				case NO_POINTS:
					// pointsLayout comes from this same layout, so the guard only matters when the
					// layout lacks that view.
					if(pointsLayout != null) {
						pointsLayout.setVisibility(View.GONE);
					}
					break;
				default:
					break;
				}
			}
			// Issue personal request
		   	UpdateRequest updateRequest = new UpdateRequest();
	    	AvatarRequest avatarRequest = new AvatarRequest();
	    	JointRequest joint = new JointRequest();
			joint.addRequest(updateRequest);
			joint.addRequest(avatarRequest);
	    	joint.addListener(new TopMenuLoginCallback(this, updateRequest, avatarRequest));
	    	RequestManager.getInstance().send(joint);
		} else {
			view = this.guestMenuView;
			if(view == null) {
				Context activity = container.getContext();
				this.guestMenuView = inflater.inflate(SdkHelper.getResourceId(activity, "layout", "top_menu"), container, false);
				view = this.guestMenuView;
				// The font is loaded from a raw file path whenever the guest layout is inflated,
				// then applied to the register, login and welcome texts.
				Typeface font = Typeface.createFromFile(SdkHelper.getRawFilePath(activity, "plumbc_b"));
				// Register button
				View butRegister = view.findViewById(SdkHelper.getResourceId(activity, "id", "butRegister"));
				TextView butTextR = (TextView)butRegister.findViewById(SdkHelper.getResourceId(activity, "id", "butTextR"));
				butTextR.setTypeface(font);
				// Login button
				View butLogin = view.findViewById(SdkHelper.getResourceId(activity, "id", "butLogin"));
				TextView butTextL = (TextView)butLogin.findViewById(SdkHelper.getResourceId(activity, "id", "butTextL"));
				butTextL.setTypeface(font);
				
				bindGetStartedViews(view);
				
				// init buttons
				buttonsLayout = (LinearLayout) view.findViewById(SdkHelper.getResourceId(activity, "id", "topMenuButtons"));
				TextView welcomeText = (TextView) view.findViewById(SdkHelper.getResourceId(activity, "id", "topPanelWelcomeText"));
				welcomeText.setTypeface(font);
				
				butRegister.setOnClickListener(new TopMenuToggleListener(this));
				butLogin.setOnClickListener(new TopMenuLoginToggleListener(this));
				
				// Login form
				loginForm = (LoginForm) view.findViewById(SdkHelper.getResourceId(activity, "id", "loginForm"));
				// Both forms report back through callbacks that hold this fragment.
				loginForm.setOnLogin(new TopMenuBooleanCallback(this));
				// Register form
				registerForm = (RegisterForm) view.findViewById(SdkHelper.getResourceId(activity, "id", "registerForm"));
				registerForm.setOnRegister(new TopMenuPairCallback(this));				

				// apply styles
				switch(loginState) {
				// NON_LOGINED, the initial value, shows the register and login buttons and enables
				// get started. WELCOME disables get started and hides the buttons.
				case NON_LOGINED:
					setButtonsVisibility(View.VISIBLE);
					getStartedTitleView.setVisibility(View.VISIBLE);
					getStartedButton.setEnabled(true);
					break;
				case WELCOME:
					if(getStartedButton != null) {
						getStartedButton.setEnabled(false);
					}
					setButtonsVisibility(View.GONE);
					break;
				default:
					break;
				}
			}
		}
   		// A cached view may still be attached to an earlier frame, for example after the
   		// fragment's view is recreated. addView throws for a child that already has a parent, so
   		// the view is detached first.
   		if(view.getParent() != null)
   			((ViewGroup)view.getParent()).removeView(view);
		return view;
	}
	
	private void bindGetStartedViews(View view) {
		Context context = view.getContext();
		getStartedTitleView = view.findViewById(SdkHelper.getResourceId(context, "id", "top_menu_get_started_title"));
		getStartedButton = (Button) view.findViewById(SdkHelper.getResourceId(context, "id", "topMenuGetStarted"));
		getStartedButton.setOnClickListener(new TopMenuClearListener(this));
		// Starts disabled; only the ENTRY and NON_LOGINED styles enable it.
		getStartedButton.setEnabled(false);		
	}
	
	private void setButtonsVisibility(int visibility) {
		LinearLayout btns = this.buttonsLayout;
		// buttonsLayout is set only by the guest layout, so this does nothing before that layout
		// is inflated.
		if(btns != null) {
			btns.setVisibility(visibility);
		}
	}

	public final void setPoints(Integer points) {
		// A null count leaves the current text unchanged. pointsText exists only once the
		// logged-in layout has been inflated.
		if(points != null) {
			pointsText.setText(points.toString());
		}
	}
	
	public final void setPersonalImage(String streamPath) {
		// A null or empty path falls back to the bundled "user" drawable; any other path is loaded
		// as the image URL.
		if(streamPath == null || streamPath.isEmpty()) {
			personalImage.setImageDrawable(personalImage.getResources().getDrawable(SdkHelper.getResourceId(personalImage.getContext(), "drawable", "user")));
		} else {
			personalImage.setImgUrl(streamPath);
		}
	}
	
	/**
	 * Only stores the values. They affect a layout on its first inflation, not a layout already
	 * cached.
	 */
	public final void setMenuType(WelcomeMode loginState, MenuState menuType) {
		this.loginState = loginState;
		this.menuType = menuType;
	}

	public final void setName(String name) {
		nameText.setText(name);
	}
	
	/**
	 * Each mode hides one form before showing the other, so the two forms are not visible
	 * together.
	 */
	public final void showLoginMode() {
		registerForm.hide();
		loginForm.show();
	}

	public final void showRegisterMode() {
		loginForm.hide();
		registerForm.show();
	}
	
	/**
	 * The reset methods only hide their form. They need the guest layout to be inflated, since
	 * both forms come from it.
	 */
	public final void resetLoginForm() {
		loginForm.hide();
	}
	
	public final void resetRegisterForm() {
		registerForm.hide();
	}

	public static void refreshMenu(TopMenuFragment topMenuFragment) {
		// Calls TelbeVio.sendPoints with zeros before the menu is rebuilt.
		TelbeVio.sendPoints(0, 0);
		// getView returns the FrameLayout from onCreateView, so the fragment's view must exist.
		// The frame is cleared, then filled with the layout for the current cache state.
		ViewGroup container = (ViewGroup) topMenuFragment.getView();
		container.removeAllViews();
		container.addView(topMenuFragment.createMenuView(topMenuFragment.getLayoutInflater(null), container));
	}
}
