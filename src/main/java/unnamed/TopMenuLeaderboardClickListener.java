/*
 * Builds an explicit intent for LeaderboardActivity from the clicked view's own context and starts
 * it, so the listener does not depend on the menu it was made for.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.telbevio.sdk.activity.LeaderboardActivity;
import com.telbevio.sdk.ui.TopMenu;

/**
 * Opens LeaderboardActivity on click. The TopMenu constructor argument is ignored.
 */
public final class TopMenuLeaderboardClickListener implements View.OnClickListener {

    public TopMenuLeaderboardClickListener(TopMenu topMenu) {
    }

    @Override
    public final void onClick(View view) {
        // The class is named directly, so no intent filter is involved.
        Intent intent = new Intent(view.getContext(), LeaderboardActivity.class);
        view.getContext().startActivity(intent);
    }

}
