/*
 * Handles one page of rewards. When the page holds other than 7 items, it marks the adapter's end.
 * It then appends the items and dismisses the loading dialog. Errors only log and dismiss the
 * dialog, leaving the adapter unchanged.
 */
package unnamed;

import android.util.Log;

import com.telbevio.sdk.activity.RewardsActivity;

import java.util.ArrayList;

public final class RewardsLoadCallback implements ResponseCallback {
    private RewardsActivity activity;

    public RewardsLoadCallback(RewardsActivity activity) {

        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(ApiResponse response) {

        Log.d("ZRMainActivity", "Rewards загружены успешно");
        final ArrayList<RewardItem> gameInfos = ((RewardsResponse) response).getRewards();

        // Any page size other than 7 marks the end of the list.
        if (gameInfos.size() != 7) {
            // Example: a page of 3 items sets the end flag. A final page of exactly 7 leaves it
            // clear, so only a later page with a different count marks the end.
            RewardsActivity.getAdapter(activity).markEndReached(true);
        }

        RewardsActivity.getAdapter(activity).addItems(gameInfos);
        RewardsActivity.getLoadingDialog(activity).dismiss();
    }
    @Override
    public final void onError(ApiResponse response) {

        Log.e("ZRMainActivity", "Ошибка загрузки rewards");
        RewardsActivity.getLoadingDialog(activity).dismiss();
    }
}
