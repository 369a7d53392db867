/*
 * Shows the EULA text read through SdkHelper as inline HTML in a web view, under a non-logged-in
 * top menu.
 */
package com.telbevio.sdk.activity;

import android.view.View;
import android.webkit.WebView;

import unnamed.LoginState;
import unnamed.OfferFilterMode;
import unnamed.SdkHelper;

public class EulaActivity extends AbstractActivity {

  @Override
  protected final int getLayoutId() {
    return SdkHelper.getResourceId(this, "layout", "eula");
  }

  @Override
  protected final void initTopMenu() {
    super.initTopMenu();
    WebView webView = (WebView) findViewById(SdkHelper.getResourceId(this, "id", "eula_view"));
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    String eulaText = SdkHelper.readEulaText(this);
    // The text is passed directly as UTF-8 HTML, with no base URL or history URL set.
    webView.loadDataWithBaseURL(null, eulaText, "text/html", "utf-8", null);
    topMenu.setMenuType(LoginState.NON_LOGINED, OfferFilterMode.LOGINED);
  }
}
