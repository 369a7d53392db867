/*
 * Fills the leaderboard adapter from a leaders reply and closes the progress dialog. On error it
 * closes the dialog and shows the error through ErrorMessages.
 */
package unnamed;

import android.util.Log;

import com.telbevio.sdk.activity.LeaderboardActivity;

import java.util.ArrayList;

public final class LeaderboardCallback implements ResponseCallback
{

    private LeaderboardActivity activity;

    public LeaderboardCallback(LeaderboardActivity a)
    {
        activity = a;
    }

    @Override
    public final void onResult(ApiResponse response)
    {
        Log.d("ZRMainActivity", "leaders загружены успешно");
        ArrayList<UserRecord> leaders = ((LeaderboardResponse)response).getLeaders();
        // The end-reached flag is set on every successful reply, before the entries are added.
        LeaderboardActivity.getLeaderboardAdapter(activity).markEndReached(true);
        LeaderboardActivity.getLeaderboardAdapter(activity).addEntries(leaders);
        LeaderboardActivity.getProgressDialog(activity).dismiss();
    }

    @Override
    public final void onError(ApiResponse response)
    {
        Log.e("ZRMainActivity", "Ошибка загрузки leaders");
        LeaderboardActivity.getProgressDialog(activity).dismiss();
        ErrorMessages.showError(response.getErrorCode(), response.getErrorMessage(), activity.getApplicationContext());
    }
}
