/*
 * Opens the SDK's home screen over the test game activity whenever the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.TelbeVio;
import com.telbevio.sdk.activity.TestGameActivity;

public final class HomeScreenClickListener implements View.OnClickListener {

    private TestGameActivity activity;

    public HomeScreenClickListener(TestGameActivity activity) {
       this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        TelbeVio.displaySdkHomeScreen(activity);
    }
}
