/*
 * Builds a registration form with one e-mail field and shows and hides it with animations.
 * initViews inflates the register layout and attaches helper listeners to its buttons and its
 * terms link. submit stores the typed e-mail, shows a progress dialog and sends a ValidatedRequest
 * through ProfileManager with a RegisterFormCallback. onRegistered hides the soft keyboard.
 */
package com.telbevio.sdk.ui;

import static unnamed.SdkHelper.createSlideDownAnimation;
import static unnamed.SdkHelper.createSlideUpAnimation;
import static unnamed.SdkHelper.getResourceId;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevio.sdk.locale.InflaterFactory;

import unnamed.Callback;
import unnamed.CallbackUrlSpan;
import unnamed.LoginFadeListener;
import unnamed.ProfileManager;
import unnamed.TransparentProgressDialog;
import unnamed.EulaLinkTask;
import unnamed.RegisterFormCallback;
import unnamed.RegisterFormButtonListener;
import unnamed.RegisterFormSubmitListener;
import unnamed.ValidatedRequest;

/**
 * Register form inflated from the register layout, the sibling of LoginForm. The result goes to
 * the listener as a pair of the success flag and the registered e-mail.
 */
public class RegisterForm extends LinearLayout {
	
	/**
	 * Static accessors let code outside the class read the listener and the last submitted e-mail;
	 * login stays null until submit runs.
	 */
	public static Callback getCallback(RegisterForm form) {return form.registerListener;}
	public static String getLogin(RegisterForm form) {return form.login;}
	
	private EditText mailField;
	
	private Animation showAnimation;
	private Animation hideAnimation;
	
	private Callback<Pair<Boolean, String>> registerListener;
	private String login;
	
	public RegisterForm(Context context, AttributeSet attrs){
		super(context, attrs);
		initViews(context);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch so it does not reach views behind the form.
		return true;
	}
	
	private void initViews(Context context){
		// Each id looked up below must exist in the register layout, or findViewById returns null
		// and the setOnClickListener calls throw.
		InflaterFactory.createInflater(context).inflate(getResourceId(context, "layout", "register"), this);
		
		mailField = (EditText)findViewById(getResourceId(context, "id", "registerMail"));
		findViewById(getResourceId(context, "id", "registerButton")).setOnClickListener(new RegisterFormSubmitListener(this));
		findViewById(getResourceId(context, "id", "registerExitButton")).setOnClickListener(new RegisterFormButtonListener(this));
		
		TextView terms = (TextView)findViewById(getResourceId(context, "id", "registerTerms"));
		CallbackUrlSpan.attachClickTask(terms, new EulaLinkTask(this));
		// Without LinkMovementMethod, the link spans in the terms text would not receive clicks.
		terms.setMovementMethod(LinkMovementMethod.getInstance());
		
		showAnimation = createSlideUpAnimation();
		hideAnimation = createSlideDownAnimation();
		hideAnimation.setAnimationListener(new LoginFadeListener(this));
	}
	
	public final void show(){
		// This check keeps an already visible form from replaying the show animation.
		if(getVisibility() != View.VISIBLE){
			setVisibility(View.VISIBLE);
			startAnimation(showAnimation);
		}
	}

	public final void hide(){
		// This method only starts hideAnimation and changes no visibility itself.
		if(getVisibility() == View.VISIBLE){
			startAnimation(hideAnimation);
		}
	}
	
	public void setOnRegister(Callback<Pair<Boolean, String>> listener){
		registerListener = listener;
	}
	
	public final void clearFields(){
		mailField.setText("");
	}
	
	public static void submit(RegisterForm form){
		// Stored as typed, untrimmed, so getLogin returns it while the request is pending.
		form.login = form.mailField.getText().toString();
		TransparentProgressDialog dialog = TransparentProgressDialog.createAndShow(form.getContext());
		ProfileManager.getInstance().sendRequest(new ValidatedRequest(form.login), new RegisterFormCallback(form, dialog));
	}
	
	public static void onRegistered(RegisterForm form){
		InputMethodManager imm = (InputMethodManager) form.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard for this form's window; flags 0 adds no conditions.
		imm.hideSoftInputFromWindow(form.getApplicationWindowToken(), 0);
	}
}
