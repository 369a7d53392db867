package com.telbevio.sdk.ui;

import static unnamed.SdkHelper.getRawFilePath;
import static unnamed.SdkHelper.getResourceId;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevio.sdk.locale.InflaterFactory;

import unnamed.Callback;
import unnamed.ContentCache;
import unnamed.LeaderboardClickListener2;
import unnamed.LoginState;
import unnamed.OfferFilterMode;
import unnamed.ProfileManager;
import unnamed.TopMenuBooleanCallback2;
import unnamed.TopMenuCallbackClickListener;
import unnamed.TopMenuDataCallback;
import unnamed.TopMenuExpandListener;
import unnamed.TopMenuOtherExpandListener;
import unnamed.TopMenuPairCallback2;

/**
 * The menu on top of every SDK screen. A guest gets the register and login buttons with their
 * panels (the first panel registers, the second logs in); a logged-in user gets the points, the
 * leaderboard and the filter. Each layout is inflated once and then reused.
 */
public class TopMenu extends LinearLayout {
	
	public static RegisterForm getFirstPanel(TopMenu menu) {return menu.registerForm;}
	public static LoginForm getSecondPanel(TopMenu menu) {return menu.loginForm;}

	private View guestMenuView;
	private View loggedMenuView;
	private RegisterForm registerForm;
	private LoginForm loginForm;
	private LinearLayout buttonsLayout;
	private LinearLayout pointsLayout;
	private TextView pointsText;
	private View filterButton;
	
	private LoginState loginState = LoginState.NON_LOGINED;
	private OfferFilterMode menuType = OfferFilterMode.LOGINED;
	
	private Callback onRegister;
	private Callback onLogin;
	private Callback onFilterClick;

	public TopMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Styles the layouts when update() inflates them, so it is called before the first update.
	 */
	public void setMenuType(LoginState loginState, OfferFilterMode menuType) {
		this.loginState = loginState;
		this.menuType = menuType;
	}

	/**
	 * Shows the layout of the current login state; for a logged-in user the points are fetched.
	 */
	public void update() {
		Context context = getContext();
		LayoutInflater inflater = InflaterFactory.createInflater(context);
		View view;
		if(ContentCache.isBrandsCached()) {
			if(loggedMenuView == null) {
				loggedMenuView = inflater.inflate(getResourceId(context, "layout", "top_menu_logined"), this, false);
				pointsLayout = (LinearLayout) loggedMenuView.findViewById(getResourceId(context, "id", "topMenuPoints"));
				pointsText = (TextView) loggedMenuView.findViewById(getResourceId(context, "id", "topMenuPontsText"));
				View leaderboardButton = loggedMenuView.findViewById(getResourceId(context, "id", "topMenuLeaderboardButton"));
				leaderboardButton.setOnClickListener(new LeaderboardClickListener2(this));
				filterButton = loggedMenuView.findViewById(getResourceId(context, "id", "topMenuFilterButton"));
				setOnFilterClick(onFilterClick);
				switch(menuType) {
				case PERSONAL:
					filterButton.setVisibility(View.GONE);
					leaderboardButton.setVisibility(View.GONE);
					pointsLayout.setGravity(Gravity.CENTER);
					break;
				case FILTER:
					filterButton.setVisibility(View.VISIBLE);
					leaderboardButton.setVisibility(View.GONE);
					break;
				case NO_POINTS:
					pointsLayout.setVisibility(View.GONE);
					break;
				default:
					break;
				}
			}
			view = loggedMenuView;
			ProfileManager.getInstance().fetchInfo(new TopMenuDataCallback(this));
		} else {
			if(guestMenuView == null) {
				guestMenuView = inflater.inflate(getResourceId(context, "layout", "top_menu"), this, false);
				Typeface font = Typeface.createFromFile(getRawFilePath(context, "plumbc_b"));
				View butRegister = guestMenuView.findViewById(getResourceId(context, "id", "butRegister"));
				((TextView) butRegister.findViewById(getResourceId(context, "id", "butTextR"))).setTypeface(font);
				butRegister.setOnClickListener(new TopMenuExpandListener(this));
				View butLogin = guestMenuView.findViewById(getResourceId(context, "id", "butLogin"));
				((TextView) butLogin.findViewById(getResourceId(context, "id", "butTextL"))).setTypeface(font);
				butLogin.setOnClickListener(new TopMenuOtherExpandListener(this));
				((TextView) guestMenuView.findViewById(getResourceId(context, "id", "topPanelWelcomeText"))).setTypeface(font);
				buttonsLayout = (LinearLayout) guestMenuView.findViewById(getResourceId(context, "id", "topMenuButtons"));
				registerForm = (RegisterForm) guestMenuView.findViewById(getResourceId(context, "id", "registerForm"));
				loginForm = (LoginForm) guestMenuView.findViewById(getResourceId(context, "id", "loginForm"));
				setOnRegister(onRegister);
				setOnLogin(onLogin);
				if(loginState == LoginState.NON_LOGINED) {
					buttonsLayout.setVisibility(View.VISIBLE);
				}
			}
			view = guestMenuView;
		}
		if(getChildAt(0) != view) {
			removeAllViews();
			addView(view);
		}
	}

	public void resume() {
		update();
	}

	public void pause() {
		hidePopup();
	}

	public void setOnRegister(Callback listener) {
		onRegister = listener;
		if(registerForm != null) {
			registerForm.setOnRegister(new TopMenuPairCallback2(this, listener));
		}
	}

	public void setOnLogin(Callback listener) {
		onLogin = listener;
		if(loginForm != null) {
			loginForm.setOnLogin(new TopMenuBooleanCallback2(this, listener));
		}
	}

	public void setOnFilterClick(Callback listener) {
		onFilterClick = listener;
		if(filterButton != null) {
			filterButton.setOnClickListener(new TopMenuCallbackClickListener(this, listener));
		}
	}

	public void setPoints(int points) {
		pointsText.setText(String.valueOf(points));
	}

	public void showFirstPanel() {
		loginForm.hide();
		registerForm.show();
	}

	public void hideFirstPanel() {
		registerForm.hide();
	}

	public void showSecondPanel() {
		registerForm.hide();
		loginForm.show();
	}

	public void hideSecondPanel() {
		loginForm.hide();
	}

	/**
	 * True while a guest's register or login panel is shown.
	 */
	public boolean isPopupVisible() {
		return getChildAt(0) == guestMenuView && guestMenuView != null
				&& (registerForm.getVisibility() == View.VISIBLE || loginForm.getVisibility() == View.VISIBLE);
	}

	public void hidePopup() {
		if(isPopupVisible()) {
			registerForm.hide();
			loginForm.hide();
		}
	}
}
