/*
 * Leaderboard screen: a list backed by LeaderboardAdapter. Each content refresh sends a
 * leaderboard request while a progress dialog is shown. The static getters expose the adapter and
 * dialog to code outside this class, including the callback that receives the request.
 */
package com.telbevio.sdk.activity;

import android.widget.ListView;

import unnamed.ExSize;
import unnamed.LeaderboardAdapter;
import unnamed.LeaderboardCallback;
import unnamed.LeaderboardRequest;
import unnamed.LoginState;
import unnamed.OfferFilterMode;
import unnamed.TransparentProgressDialog;
import unnamed.RequestManager;
import unnamed.SdkHelper;

public class LeaderboardActivity extends AbstractActivity {

  private TransparentProgressDialog progressDialog;
  private LeaderboardAdapter leaderboardAdapter;

  public static TransparentProgressDialog getProgressDialog(LeaderboardActivity activity) {
    return activity.progressDialog;
  }

  public static LeaderboardAdapter getLeaderboardAdapter(LeaderboardActivity activity) {
    return activity.leaderboardAdapter;
  }

  @Override
  protected final int getLayoutId() {
    return SdkHelper.getResourceId(this, "layout", "leaderboard");
  }

  @Override
  protected final void initTopMenu() {
    super.initTopMenu();
    // The adapter is attached here, so it exists before refreshContent starts the first load.
    leaderboardAdapter = new LeaderboardAdapter(this);
    ListView leadersList = (ListView) findViewById(SdkHelper.getResourceId(this, "id", "leaderboardList"));
    leadersList.setAdapter(leaderboardAdapter);
    topMenu.setMenuType(LoginState.NON_LOGINED, OfferFilterMode.NO_POINTS);
  }

  @Override
  protected final void refreshContent() {
    super.refreshContent();
    loadLeadersPage(0);
  }

  private void loadLeadersPage(Integer page) {
    // Images are requested at 100 by 100.
    LeaderboardRequest leaderRequest = new LeaderboardRequest(20, new ExSize(100, 100));
    progressDialog = TransparentProgressDialog.createAndShow(this);
    // Cancelling the dialog only closes it; nothing here stops the request.
    progressDialog.setCancelable(true);
    leaderRequest.addListener(new LeaderboardCallback(this));
    
    RequestManager.getInstance().send(leaderRequest);
  }

}
