/*
 * Shows a coupon panel whose layout depends on cached state, and switches to a redeemed layout
 * later. The constructors wrap the context and call initLayout. initLayout picks the registered or
 * unregistered layout, binds the views, wires the click listeners and builds the slide animations.
 * load posts a FlyerUpdateThread to the panel's FlyerMessageHandler. The static methods let helper
 * classes read private views and drive the registration, push-reward and redeem flows. bindViews
 * has to run again after every inflate, because the panel's children are replaced.
 */
package com.telbevio.sdk.ui;

import static unnamed.SdkHelper.getDimensionPixelSize;
import static unnamed.SdkHelper.getResourceId;
import static unnamed.SdkHelper.getStringResource;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telbevio.sdk.locale.InflaterFactory;

import unnamed.CallbackUrlSpan;
import unnamed.CouponResponse;
import unnamed.ContentCache;
import unnamed.FlyerRequest;
import unnamed.FlipAnimation;
import unnamed.FlipAnimationListener;
import unnamed.FlyerHideListener;
import unnamed.FlyerLoadCallback;
import unnamed.FlyerMessageHandler;
import unnamed.FlyerResponse;
import unnamed.FlyerStartTask;
import unnamed.FlyerToggleListener;
import unnamed.FlyerUpdateThread;
import unnamed.HideFlyerClickListener;
import unnamed.LocalizedContextWrapper;
import unnamed.OpenRewardsClickListener;
import unnamed.ProfileManager;
import unnamed.TransparentProgressDialog;
import unnamed.RequestManager;
import unnamed.ResetClickListener;
import unnamed.ScoreTextCallback;
import unnamed.SendClickListener;

public class Flyer extends LinearLayout {

	/** 
	 * Used to be notified when the Flyer is completely initialized
	 *
	 * @see Flyer#load()
	 */
	public interface OnLoadListener{
		
		void onLoadSuccess();
		
		void onLoadFailure();
	}

	/**
	 * Static accessors expose the private views, handler and listeners to code outside the class.
	 */
	public static TextView getCouponMailView(Flyer v) {return v.couponMailView;}
	public static ViewGroup getTopImageView(Flyer v) {return v.topImageView;}
	public static PendingImageView getCouponImageView(Flyer v) {return v.couponImageView;}
	public static ViewGroup getContainer(Flyer v) {return v.container;}
	public static ViewGroup getBackTextLayout(Flyer v) {return v.backTextLayout;}
	public static ViewGroup getCouponTextLayout(Flyer v) {return v.couponTextLayout;}
	public static TextView getDescriptionView(Flyer v) {return v.descriptionView;}
	public static TextView getTitleView(Flyer v) {return v.titleView;}
	public static ViewGroup getParentView(Flyer v) {return v.parentView;}
	public static FlyerMessageHandler getHandler(Flyer v) {return v.handler;}

	public static OnLoadListener getLoadListener(Flyer v) {return v.loadListener;}
	public static FlyerToggleListener getCallbackHandler(Flyer v) {return v.callbackHandler;}
	
	public static FlyerUpdateThread getLoadRunnable(Flyer v) {return v.loadRunnable;}
	
	private ViewGroup parentView;
	private View redeemView;
	private TextView couponMailView;
	private ViewGroup topImageView;
	private PendingImageView couponImageView;
	private ViewGroup container;
	private ViewGroup backTextLayout;
	private ViewGroup couponTextLayout;
	private TextView descriptionView;
	private TextView titleView;
	
	private Animation showAnimation;
	private Animation hideAnimation;
	
	private FlyerUpdateThread loadRunnable = null;
	
	private FlyerToggleListener callbackHandler;
	
	/**
	 * -1 means no id has been set yet; registerUser checks for it.
	 */
	private int pendingId = -1;
	private LayoutInflater inflater;
	
	private FlyerMessageHandler handler;
	private OnLoadListener loadListener;
	
	public Flyer(Context context, AttributeSet attrs){
		// The wrapper is passed to super, so getContext and every inflation and resource lookup
		// below use it.
		super(new LocalizedContextWrapper(context), attrs);
		initLayout();
	}
	
	public Flyer(Context context){
		super(new LocalizedContextWrapper(context));
		
		initLayout();
	}

	public static void setPendingId(Flyer flyer, int pendingId) {
		flyer.pendingId = pendingId;
	}

	public void update(){
		
	}
	
	/**
	 * show and hide also change parentView, which only this constructor sets; without it they
	 * change the flyer alone.
	 */
	public Flyer(Context context, ViewGroup parentView){
		this(context);
		
		this.parentView = parentView;
	}
	
	public void load(){
		load(null);
	}
	
	/**
	 * The listener may be null, as load() passes. It is stored for code that reads it through
	 * getLoadListener.
	 */
	public void load(OnLoadListener listener){
		this.loadListener = listener;
		
		// Schedules message 19 for 3000 ms later and posts the load runnable right away; both run
		// through the same handler.
		handler.sendEmptyMessageDelayed(19, 3000);
		
		// Each call makes a new runnable and replaces the reference returned by getLoadRunnable.
		loadRunnable = new FlyerUpdateThread(this, (byte) 0);
		
		handler.post(loadRunnable);
	}

	public void show(){
		show(true);
	}

	public void show(boolean animate){
		// The view must be visible before the animation starts, or the slide would not be drawn.
		this.setVisibility(VISIBLE);
		if(parentView != null){
			parentView.setVisibility(VISIBLE);
		}
		if(animate){
			this.startAnimation(showAnimation);
		}
	}
	
	public void hide(){
		hide(true);
	}

	public void hide(boolean animate) {
		if (animate) {
			// With animation, visibility is not changed here. A new FlyerHideListener is attached
			// before each hide animation starts.
			hideAnimation.setAnimationListener(new FlyerHideListener(this));
			this.startAnimation(hideAnimation);
		} else {
			setVisibility(View.GONE);
			if (parentView != null) {
				parentView.setVisibility(View.GONE);
			}
		}
	}
	
	public Animation getShowAnimation(){
		return showAnimation;
	}
	
	public Animation getHideAnimation(){
		return hideAnimation;
	}
	
	public static void animateFlip(Flyer v, float start, float end, boolean showBack) {
		// The rotation pivots on the container's centre, e.g. 150 by 100 for a 300 by 200 px
		// container.
		float centerX = v.container.getWidth() / 2.0f;
		float centerY = v.container.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		FlipAnimation rotation = new FlipAnimation(start, 90, centerX, centerY,
				310.0f, true);
		rotation.setDuration(500);
		// fillAfter keeps the last frame of the rotation, which ends at 90 degrees, after the
		// animation stops.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new FlipAnimationListener(v, (byte) 0));

		v.container.startAnimation(rotation);
	}
	
	private void initLayout(){
		// Clears any children first; the constructor is its only caller.
		removeAllViews();
		inflater = InflaterFactory.createInflater(getContext());
		
		// Created before any layout is inflated, so handler is set whichever branch runs.
		handler = new FlyerMessageHandler(this, (byte) 0);
		
		// The registered layout needs only a reset action on the redeem view. The unregistered
		// layout also has a terms link and a mail field.
		if(ContentCache.isBrandsCached()){
			Context context = this.getContext();
			inflater.inflate(getResourceId(context, "layout", "flyer2_registered"), this);
			bindViews(context);

			redeemView.setOnClickListener(new ResetClickListener(this));
		}
		else {
			Context context = this.getContext();
			inflater.inflate(getResourceId(context, "layout", "flyer2_unregistered"), this, true);
			bindViews(context);
			
			TextView termsOfUse = (TextView)this.findViewById(getResourceId(this.getContext(), "id", "termsOfUse"));
			CallbackUrlSpan.attachClickTask(termsOfUse, new FlyerStartTask(this));
			// LinkMovementMethod is what lets the spans in the terms text receive clicks.
			termsOfUse.setMovementMethod(LinkMovementMethod.getInstance());
			// couponMailView is bound only in this branch, so it stays null when the registered
			// layout is used.
			couponMailView = (TextView)findViewById(getResourceId(context, "id", "cuponMail"));
			redeemView.setOnClickListener(new SendClickListener(this));
		}
		
		// The panel starts hidden until show is called.
		setVisibility(GONE);
	
		AnimationSet show = new AnimationSet(true);
		// Slides from one full own height above to the rest position, e.g. from -400 to 0 px for a
		// 400 px tall panel.
		TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.ABSOLUTE, 0);
		translate.setDuration(500);
		translate.setZAdjustment(Animation.ZORDER_BOTTOM);
		show.addAnimation(translate);
		// fillAfter is set only on the show set; the hide set ends without it.
		show.setFillAfter(true);
		showAnimation = show;
		
		AnimationSet hide = new AnimationSet(true);
		// The reverse slide, from 0 up to minus one own height.
		translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, -1);
		translate.setDuration(500);
		translate.setZAdjustment(Animation.ZORDER_BOTTOM);
		hide.addAnimation(translate);
		hideAnimation = hide;
		
		callbackHandler = new FlyerToggleListener(this, (byte) 0);
	}
	
	public static void registerRequest(final Flyer v, final OnLoadListener listener){
		// The progress dialog is shown before the request is sent and is handed to
		// FlyerLoadCallback along with the listener.
		final Dialog dialog = TransparentProgressDialog.create(v.getContext());
		dialog.show();
		
		final Context context = v.getContext();
	
		FlyerRequest req = new FlyerRequest();
		// The requested image size comes from the flyer_img_width and flyer_img_height dimension
		// resources.
		req.setSize(getDimensionPixelSize(context, "flyer_img_width"), getDimensionPixelSize(context, "flyer_img_height"));
		
		req.addListener(new FlyerLoadCallback(v, dialog, context, listener));
		
		RequestManager.getInstance().send(req);
	}

	public static void registerUser(final Flyer v, String email, String username) {
		// Continues only if setPendingId has stored an id; otherwise the user sees the
		// register_invalid string as a long toast.
		if(v.pendingId != -1){
			// Stores the pending id and email in the handler, then triggers message 12.
			v.handler.setRequest(v.pendingId, email, null);
			v.handler.sendEmptyMessage(12);
		}
		else {
			Toast.makeText(v.getContext(), getStringResource(v.getContext(), "register_invalid"), Toast.LENGTH_LONG).show();
		}
	}
	
	public static void showRedeemedState(Flyer v) {
		v.inflateRedeemedLayout();
	}
	
	private void inflateRedeemedLayout(){
		Context context = Flyer.this.getContext();
		// The drawable is read before removeAllViews and bindViews, because bindViews makes
		// couponImageView point to the new layout's image view.
		Drawable imageDrawable = couponImageView.getImageDrawable();
		Flyer.this.removeAllViews();
		inflater.inflate(getResourceId(context, "layout", "flyer2_redeemed_a"), Flyer.this);
		bindViews(context);
		
		final ViewStub topViewStub = (ViewStub)this.findViewById(getResourceId(this.getContext(), "id", "top_rabbit"));
		// The stub is optional in the redeemed layout; it is inflated only when present.
		if(topViewStub != null){
			topViewStub.inflate();
		}
		couponImageView.setImageDrawable(imageDrawable);
		View viewIn = findViewById(getResourceId(context,"id", "viewItIn"));
		viewIn.setOnClickListener(new OpenRewardsClickListener(this, context));
	}
	
	public static void showPushReward(final Flyer v, ViewStub stub, FlyerResponse response){
		final Context context = v.getContext();
		
		// A null stub does nothing.
		if(stub != null){
			// The layout must be set before inflate, since a ViewStub can be inflated only once.
			stub.setLayoutResource(getResourceId(context, "layout", "flyer2_push_reward_header"));
			final View header = stub.inflate();
			final TextView userName = (TextView)header.findViewById(getResourceId(context, "id", "flyer_user_name"));
			final TextView userPoints = (TextView)header.findViewById(getResourceId(context, "id", "flyer_user_points"));
			// redeemText is looked up in the whole flyer, not in the new header.
			final TextView redeemText = (TextView)v.findViewById(getResourceId(context, "id", "cuponRedeem"));
			
			ProfileManager.getInstance().fetchInfo(new ScoreTextCallback(v, userName, context, userPoints, response, redeemText));
		}
	}
	
	/**
	 * Rebinds every view field from whatever layout is currently inflated. Lookups for the exit
	 * button, back_text and container assume those ids exist in each layout used.
	 */
	private void bindViews(Context context){
		ImageView exitButton = (ImageView)findViewById(getResourceId(context, "id", "cuponExitButton"));
		exitButton.setOnClickListener(new HideFlyerClickListener(this));
		
		redeemView = findViewById(getResourceId(context, "id", "cuponRedeem"));
		topImageView = (ViewGroup)findViewById(getResourceId(context, "id", "top_image"));
		couponImageView = (PendingImageView)findViewById(getResourceId(context, "id", "cuponImage"));
		
		couponTextLayout = (ViewGroup)findViewById(getResourceId(context, "id", "cuponText"));
		backTextLayout = (ViewGroup)findViewById(getResourceId(context, "id", "back_text"));
		// Title and description are searched only inside back_text.
		descriptionView = (TextView)backTextLayout.findViewById(getResourceId(context, "id", "cupon_description"));
		titleView = (TextView)backTextLayout.findViewById(getResourceId(context, "id", "cupon_title"));
		
		container = (ViewGroup)findViewById(getResourceId(context, "id", "container"));
		// Keeps drawing caches for scrolling and animation on the container, which animateFlip
		// rotates.
		container.setPersistentDrawingCache(ViewGroup.PERSISTENT_SCROLLING_CACHE | ViewGroup.PERSISTENT_ANIMATION_CACHE);
	}

	public static void onRedeemed(Flyer v, CouponResponse response) {
		// Same result as showRedeemedState.
		v.inflateRedeemedLayout();
	}
}
