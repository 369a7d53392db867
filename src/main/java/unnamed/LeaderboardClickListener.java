/*
 * Click listener that opens the leaderboard screen using the clicked view's context. The fragment
 * passed to its constructor is not stored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.telbevio.sdk.activity.LeaderboardActivity;
import com.telbevio.sdk.fragment.TopMenuFragment;

public final class LeaderboardClickListener implements View.OnClickListener
{
    public LeaderboardClickListener(TopMenuFragment topMenuFragment)
    {
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(view.getContext(), LeaderboardActivity.class);
        view.getContext().startActivity(intent);
    }
}
