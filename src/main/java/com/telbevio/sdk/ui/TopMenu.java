package com.telbevio.sdk.ui;

import static unnamed.SdkHelper.getResourceId;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telbevio.sdk.fragment.TopMenuFragment;
import com.telbevio.sdk.locale.InflaterFactory;

import unnamed.Callback;
import unnamed.LoginState;
import unnamed.MenuState;
import unnamed.OfferFilterMode;
import unnamed.TopMenuLoginPanelCallback;
import unnamed.TopMenuCallbackClickListener;
import unnamed.TopMenuRegisterPanelCallback;
import unnamed.WelcomeMode;

/**
 * The menu on top of every SDK screen: it shows the layouts of TopMenuFragment. A guest gets the
 * register and login buttons with their panels (the first panel registers, the second logs in); a
 * logged-in user gets the points, the leaderboard and the filter.
 */
public class TopMenu extends LinearLayout {
	
	public static RegisterForm getRegisterForm(TopMenu menu) {return TopMenuFragment.getRegisterForm(menu.menu);}
	public static LoginForm getLoginForm(TopMenu menu) {return TopMenuFragment.getLoginForm(menu.menu);}

	private final TopMenuFragment menu = new TopMenuFragment();
	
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
		menu.setMenuType(WelcomeMode.valueOf(loginState.name()), MenuState.valueOf(menuType.name()));
	}

	/**
	 * Shows the layout of the current login state; for a logged-in user the points are fetched.
	 */
	public void update() {
		removeAllViews();
		addView(menu.createMenuView(InflaterFactory.createInflater(getContext()), this));
		setOnRegister(onRegister);
		setOnLogin(onLogin);
		setOnFilterClick(onFilterClick);
	}

	public void resume() {
		update();
	}

	public void pause() {
		hidePopup();
	}

	public void setOnRegister(Callback listener) {
		onRegister = listener;
		if(getRegisterForm(this) != null) {
			getRegisterForm(this).setOnRegister(new TopMenuRegisterPanelCallback(this, listener));
		}
	}

	public void setOnLogin(Callback listener) {
		onLogin = listener;
		if(getLoginForm(this) != null) {
			getLoginForm(this).setOnLogin(new TopMenuLoginPanelCallback(this, listener));
		}
	}

	public void setOnFilterClick(Callback listener) {
		onFilterClick = listener;
		View filterButton = findViewById(getResourceId(getContext(), "id", "topMenuFilterButton"));
		if(filterButton != null) {
			filterButton.setOnClickListener(new TopMenuCallbackClickListener(this, listener));
		}
	}

	public void setPoints(int points) {
		menu.setPoints(points);
	}

	public void showFirstPanel() {
		menu.showRegisterMode();
	}

	public void hideFirstPanel() {
		menu.resetRegisterForm();
	}

	public void showSecondPanel() {
		menu.showLoginMode();
	}

	public void hideSecondPanel() {
		menu.resetLoginForm();
	}

	/**
	 * True while a guest's register or login panel is shown.
	 */
	public boolean isPopupVisible() {
		RegisterForm registerForm = getRegisterForm(this);
		return registerForm != null && findViewById(registerForm.getId()) == registerForm
				&& (registerForm.getVisibility() == View.VISIBLE || getLoginForm(this).getVisibility() == View.VISIBLE);
	}

	public void hidePopup() {
		if(isPopupVisible()) {
			hideFirstPanel();
			hideSecondPanel();
		}
	}
}
