/*
 * Shows a login panel with mail and password fields, a submit button, an exit button and a
 * forgot-password link. Each of these gets a listener object that holds the form. show and hide
 * slide the panel in and out. submit and openPasswordReset show a progress dialog, start the
 * request and pass the dialog to the callback that handles the result.
 */
package com.telbevio.sdk.ui;

import static unnamed.SdkHelper.createSlideDownAnimation;
import static unnamed.SdkHelper.createSlideUpAnimation;
import static unnamed.SdkHelper.getRawFilePath;
import static unnamed.SdkHelper.getResourceId;
import static unnamed.SdkHelper.getTextResource;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevio.sdk.locale.InflaterFactory;

import unnamed.Callback;
import unnamed.ExternalLinkCallback;
import unnamed.PasswordResetRequest;
import unnamed.LoginFormCallback;
import unnamed.LoginFadeListener;
import unnamed.ProfileManager;
import unnamed.TransparentProgressDialog;
import unnamed.ForgotPasswordClickListener;
import unnamed.RequestManager;
import unnamed.LoginExitClickListener;
import unnamed.SubmitClickListener;

public class LoginForm extends LinearLayout {
	
	/**
	 * Exposes the login callback, which stays null until setOnLogin is called.
	 */
	public static Callback getLoginListener(LoginForm form) {return form.loginListener;}
	
	private Button loginButton;
	private Button exitButton;
	
	private EditText mailField;
	private EditText passwordField;
	
	private Animation showAnimation;
	private Animation hideAnimation;
	
	private TextView forgotButton;
	
	private Callback<Boolean> loginListener;
	
	public LoginForm(Context context, AttributeSet attrs){
		super(context, attrs);
		initViews(context);
	}
	
	public LoginForm(Context context){
		super(context);
		initViews(context);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch that reaches the form itself, so it does not pass through to views
		// behind it.
		return true;
	}
	
	private void initViews(Context context){
		LayoutInflater inflater = InflaterFactory.createInflater(context);
		inflater.inflate(getResourceId(context, "layout", "login"), this);
		
		// The button typeface is loaded from the file path returned for the raw resource plumbc_b.
		Typeface typeface = Typeface.createFromFile(getRawFilePath(context, "plumbc_b"));
		
		loginButton = (Button)findViewById(getResourceId(getContext(), "id", "loginButton"));
		loginButton.setTypeface(typeface);
		loginButton.setOnClickListener(new SubmitClickListener(this));
		
		exitButton = (Button)findViewById(getResourceId(getContext(), "id", "loginExitButton"));
		exitButton.setOnClickListener(new LoginExitClickListener(this));
		
		mailField = (EditText)findViewById(getResourceId(context, "id", "loginMail"));
		passwordField = (EditText)findViewById(getResourceId(context, "id", "loginPassword"));
		
		// The show animation needs no listener, because show sets the panel visible first.
		showAnimation = createSlideUpAnimation();
		
		hideAnimation = createSlideDownAnimation();
		// hide only starts this animation and never changes visibility itself; anything after that
		// is left to LoginFadeListener.
		hideAnimation.setAnimationListener(new LoginFadeListener(this));

		forgotButton = (TextView)findViewById(getResourceId(context, "id", "loginFogetButton"));
		forgotButton.setText(getTextResource(context, "login_fogot"));
		forgotButton.setOnClickListener(new ForgotPasswordClickListener(this));
	}
	
	public static void openPasswordReset(LoginForm form){
		PasswordResetRequest req = new PasswordResetRequest();
		
		// The dialog is shown right away and handed to ExternalLinkCallback with the form.
		final TransparentProgressDialog dialog = TransparentProgressDialog.createAndShow(form.getContext());
		req.addListener(new ExternalLinkCallback(form, dialog));
		
		RequestManager.getInstance().send(req);
	}
	
	public final void show(){
		// Does nothing if the form is already visible, so repeated calls do not restart the slide.
		if(getVisibility() != View.VISIBLE){
			setVisibility(View.VISIBLE);
			startAnimation(showAnimation);
		}
	}

	public final void hide(){
		if(getVisibility() == View.VISIBLE){
			startAnimation(hideAnimation);
		}
	}
	
	public final boolean isAnimating(){
		// True only while the form is visible and the hide animation has not started.
		return getVisibility() == View.VISIBLE && !hideAnimation.hasStarted();
	}
	
	public final void clearFields(){
		mailField.setText("");
		passwordField.setText("");
	}
	
	public void setOnLogin(Callback<Boolean> listener){
		loginListener = listener;
	}
	
	public final void submit(){
		// Field text is passed as typed, with no checks here. LoginFormCallback receives the dialog.
		final TransparentProgressDialog dialog = TransparentProgressDialog.createAndShow(this.getContext());
		
		// Both fields are read when submit is called and sent together to ProfileManager's login.
		ProfileManager.getInstance().login(mailField.getText().toString(), passwordField.getText().toString(), new LoginFormCallback(this, dialog));
	}
}
