/*
 * Home screen of the SDK. It shows a game list when a profile is set and popular offers otherwise,
 * reloading whichever list applies each time content refreshes. It turns on the action bar extras
 * and binds the featured button. On resume it checks the launching intent for a login or register
 * request and runs the matching task one second later.
 */
package com.telbevio.sdk.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import unnamed.EntryRefreshTask;
import unnamed.FeaturedOffersClickListener;
import unnamed.GameListRequest;
import unnamed.LoginState;
import unnamed.LogoutRunnable;
import unnamed.PopularOffersRequest;
import unnamed.OfferFilterMode;
import unnamed.PopularOffersCallback;
import unnamed.ProfileManager;
import unnamed.RequestManager;
import unnamed.SdkHelper;
import unnamed.SliderCallback;
import unnamed.TopMenuRefreshCallback;

public class EntryActivity extends AbstractActivity {

  private Handler handler;

  private Button featuredButton;

  @Override
  protected final int getLayoutId() {
    return SdkHelper.getResourceId(this, "layout", "main");
  }

  @Override
  protected final void initTopMenu() {
    super.initTopMenu();

    // Created during onCreate on the main thread, so tasks posted to it from onResume run on that
    // thread.
    handler = new Handler();

    // Found here because setupListeners, which runs next in AbstractActivity.onCreate, attaches a
    // listener to it.
    featuredButton = (Button) findViewById(SdkHelper.getResourceId(this, "id", "mainFeaturedButton"));

    topMenu.setMenuType(LoginState.NON_LOGINED, OfferFilterMode.LOGINED);
    // Set before the first onResume, so updateActionBar shows the extras view from the start.
    actionBarHelper.showExtras = true;
  }

  @Override
  protected final void setupListeners() {
    super.setupListeners();
    actionBarHelper.refreshCallback = new TopMenuRefreshCallback(this);
    featuredButton.setOnClickListener(new FeaturedOffersClickListener(this));
  }

  @Override
  public final void onRefresh() {
    refreshContent();
  }

  @Override
  protected final void refreshContent() {
    // Only one of the two sections is visible at a time. Each branch hides the other section,
    // sends its own request and hands its progress bar to the callback.
    if (ProfileManager.getInstance().isSet()) {
      findViewById(SdkHelper.getResourceId(this, "id", "mainPopularOffers")).setVisibility(View.GONE);
      findViewById(SdkHelper.getResourceId(this, "id", "mainGames")).setVisibility(View.VISIBLE);

      ProgressBar progressBar =
          (ProgressBar) findViewById(SdkHelper.getResourceId(this, "id", "mainGameProgress"));

      GameListRequest request = new GameListRequest(10, 0);
      // Games ask for 142x142 images; popular offers below ask for 180x144.
      request.setSize(142, 142);
      request.addListener(new SliderCallback(this, progressBar));

      RequestManager.getInstance().send(request);
    } else {
      findViewById(SdkHelper.getResourceId(this, "id", "mainPopularOffers")).setVisibility(View.VISIBLE);
      findViewById(SdkHelper.getResourceId(this, "id", "mainGames")).setVisibility(View.GONE);

      ProgressBar progressBar =
          (ProgressBar) findViewById(SdkHelper.getResourceId(this, "id", "mainFeature"));

      PopularOffersRequest request = new PopularOffersRequest(10, 0);
      request.setSize(180, 144);
      request.addListener(new PopularOffersCallback(this, progressBar));

      RequestManager.getInstance().send(request);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Intent intent = getIntent();
    if (intent != null) {
      // Each extra is removed once its delayed task is posted, so a later resume posts nothing.
      // showRegister is checked only when showLogin is absent.
      if (intent.getStringExtra("showLogin") != null) {
        intent.removeExtra("showLogin");
        // Both tasks run one second after the resume on the main-thread handler.
        handler.postDelayed(new EntryRefreshTask(this), 1000L);
      } else if (intent.getStringExtra("showRegister") != null) {
        intent.removeExtra("showRegister");
        handler.postDelayed(new LogoutRunnable(this), 1000L);
      }
    }
  }
}
