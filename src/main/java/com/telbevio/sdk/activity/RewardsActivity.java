/*
 * Shows the rewards list one page at a time. initTopMenu creates the RewardsAdapter and binds it
 * to the ListView, refreshContent requests page 0, and the adapter's end listener asks for further
 * pages through loadRewardsFor. RewardsLoadCallback reaches the adapter and the current loading
 * dialog through the static getters.
 */
package com.telbevio.sdk.activity;

import android.content.res.Configuration;
import android.widget.ListView;

import unnamed.RewardsRequest;
import unnamed.LoginState;
import unnamed.OfferFilterMode;
import unnamed.TransparentProgressDialog;
import unnamed.RequestManager;
import unnamed.RewardItemClickListener;
import unnamed.RewardsAdapter;
import unnamed.RewardsLoadCallback;
import unnamed.RewardsPageListener;
import unnamed.SdkHelper;

public class RewardsActivity extends AbstractActivity {

    private ListView rewardsList;
    private RewardsAdapter rewardsAdapter;
    private TransparentProgressDialog loadingDialog;

    @Override
    protected final int getLayoutId() {
        return SdkHelper.getResourceId(this, "layout", "rewards");
    }

    @Override
    protected final void setupListeners() {
        // rewardsAdapter and rewardsList are dereferenced here, so initTopMenu, which creates
        // both, must have run already.
        super.setupListeners();

        // Загрузить новую страницу по достижении конца списка
        rewardsAdapter.setEndListener(new RewardsPageListener(this));

        // Перейти на экран просмотра награды
        rewardsList.setOnItemClickListener(new RewardItemClickListener(this));
    }

    @Override
    protected final void initTopMenu() {
        super.initTopMenu();

        // Заполнить список
        rewardsAdapter = new RewardsAdapter(this);
        // The adapter is created first, so the list is bound to a non-null adapter.
        refreshList();

        // Настроить верхнее меню
        topMenu.setMenuType(LoginState.NON_LOGINED, OfferFilterMode.LOGINED);
    }

    @Override
    protected final void refreshContent() {
        super.refreshContent();

        // Загрузить первую страницу
        fetchRewards(0);
    }

    /**
     * Finds the ListView again and binds the existing adapter to it. After a configuration change,
     * the loaded items stay in the adapter while the old view is emptied and its reference
     * dropped.
     */
    private void refreshList() {
        if (rewardsList != null) {
            rewardsList.removeAllViewsInLayout();
            rewardsList = null;
        }
        rewardsList = (ListView) findViewById(SdkHelper.getResourceId(this, "id", "rewardsList"));
        rewardsList.setAdapter(rewardsAdapter);
    }

    /**
     * Выполнить загрузку наград с указанным номером страницы.
     *
     * @param pageNo номер страницы
     */
    public static void loadRewardsFor(RewardsActivity activity, Integer pageNo) {
        // This static wrapper lets RewardsPageListener reach the private fetch. pageNo is passed
        // on unchanged.
        activity.fetchRewards(pageNo);
    }

    private void fetchRewards(Integer pageNo) {
        // Each call shows a new cancelable dialog and replaces loadingDialog, so getLoadingDialog
        // returns the dialog for the latest request.
        final RewardsRequest request = new RewardsRequest(7, pageNo);
        request.setSize(128, 128);
        loadingDialog = TransparentProgressDialog.createAndShow(this);
        loadingDialog.setCancelable(true);
        request.addListener(new RewardsLoadCallback(this));
        RequestManager.getInstance().send(request);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshList();
    }

    public static RewardsAdapter getAdapter(RewardsActivity activity) {
        return activity.rewardsAdapter;
    }

    public static TransparentProgressDialog getLoadingDialog(RewardsActivity activity) {
        return activity.loadingDialog;
    }

}
