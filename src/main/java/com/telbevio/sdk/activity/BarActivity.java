/*
 * Action bar and top menu layer shared by the SDK screens. onCreate sets up a bare action bar
 * once. Every onResume then rebuilds the bar's custom view from one of two layouts, depending on
 * whether brands are cached. It also rewires the top menu's register, login and filter callbacks
 * and, with brands cached, requests fresh user info. topMenu has to be set by initTopMenu before
 * the first resume, which AbstractActivity.onCreate does; onRefresh and onFilter are empty hooks
 * for subclasses.
 */
package com.telbevio.sdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telbevio.sdk.locale.LocalizedActivity;
import com.telbevio.sdk.ui.PendingImageView;
import com.telbevio.sdk.ui.TopMenu;

import unnamed.ActionBarHelper;
import unnamed.BarActivityRefreshCallback;
import unnamed.BarResponseHandler;
import unnamed.ContentCache;
import unnamed.AvatarRequest;
import unnamed.JointRequest;
import unnamed.RequestManager;
import unnamed.SdkHelper;
import unnamed.SendPointsCallback;
import unnamed.UpdateRequest;

public abstract class BarActivity extends LocalizedActivity {

  public TopMenu topMenu;
  /**
   * Holds the action bar and inflater plus the views bound from the current custom view.
   * Subclasses set its showExtras and refreshCallback.
   */
  public ActionBarHelper actionBarHelper;

  /**
   * One-time initialization of action bar.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The helper is created once here and reused by every later updateActionBar call.
    actionBarHelper = new ActionBarHelper(getSupportActionBar(), getLayoutInflater());
    ActionBarHelper helper = actionBarHelper;
    helper.actionBar.setDisplayShowTitleEnabled(false);
    // A transparent icon, with title and home hidden, leaves only the custom view set in
    // updateActionBar.
    helper.actionBar.setIcon(SdkHelper.getDrawable(this, "color", "transparent"));
    helper.actionBar.setHomeButtonEnabled(false);
    helper.actionBar.setDisplayShowHomeEnabled(false);
    helper.actionBar.setBackgroundDrawable(
        getResources().getDrawable(SdkHelper.getResourceId(this, "color", "top_menu_bg_1")));
    helper.actionBar.setDisplayShowCustomEnabled(true);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Rebuilding here lets the bar reflect a login state that changed while another screen was on
    // top.
    updateActionBar();
  }

  protected void initTopMenu() {
    topMenu = (TopMenu) findViewById(SdkHelper.getResourceId(this, "id", "mainTopMenu"));
  }

  public final void updateActionBar() {
    topMenu.update();
    ActionBarHelper helper = actionBarHelper;
    Context context = helper.inflater.getContext();
    boolean showExtras = helper.showExtras;
    View view;
    // The logged-in layout also binds a name label and a personal image; the other layout binds
    // only the common views.
    if (ContentCache.isBrandsCached()) {
      view = helper.inflater.inflate(SdkHelper.getResourceId(context, "layout", "action_bar_logined"), null);
      helper.nameText = (TextView) view.findViewById(SdkHelper.getResourceId(context, "id", "topMenuName"));
      helper.bindViews(view);
      helper.personalImage =
          (PendingImageView) view.findViewById(SdkHelper.getResourceId(context, "id", "topMenuPersonalImg"));
    } else {
      view = helper.inflater.inflate(SdkHelper.getResourceId(context, "layout", "action_bar"), null);
      helper.bindViews(view);
    }
    // Extras are only ever shown here, never hidden, so a screen that sets showExtras keeps them
    // on every rebuild.
    if (showExtras) {
      helper.extrasView.setVisibility(View.VISIBLE);
      helper.extrasButton.setEnabled(true);
    }
    helper.actionBar.setCustomView(view);
    // Fresh callback objects are attached on each update, replacing the ones from the previous
    // resume.
    topMenu.setOnRegister(new SdkHelper(this));
    topMenu.setOnLogin(new SendPointsCallback(this));
    topMenu.setOnFilterClick(new BarActivityRefreshCallback(this));
    loadUserInfo(this);
    // Invalidating makes onPrepareOptionsMenu run again, so the menu items follow the current
    // cache state.
    supportInvalidateOptionsMenu();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Guarded because topMenu is set only once initTopMenu has run.
    if (topMenu != null) {
      topMenu.hidePopup();
    }
  }

  public static void onAppStart() {
  }

  public void onRefresh() {
  }

  public void onFilter() {
  }

  /**
   * Only with cached brands: the update and avatar requests go out as one joint request, and a
   * single handler receives both results.
   */
  public final void loadUserInfo(Context context) {
    if (ContentCache.isBrandsCached()) {
      JointRequest jointRequest = new JointRequest();

      UpdateRequest updateRequest = new UpdateRequest();
      jointRequest.addRequest(updateRequest);

      AvatarRequest avatarRequest = new AvatarRequest();
      jointRequest.addRequest(avatarRequest);

      BarResponseHandler responseHandler =
          new BarResponseHandler(this, updateRequest, context, avatarRequest);

      jointRequest.addListener(responseHandler);
      RequestManager.getInstance().send(jointRequest);
    }
  }
}
