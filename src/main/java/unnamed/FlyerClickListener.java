/*
 * Each click builds a new flyer from the SDK for the given resource id and starts loading it. The
 * field then holds only the latest flyer.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.TelbeVio;
import com.telbevio.sdk.activity.TestGameActivity;
import com.telbevio.sdk.ui.Flyer;

public final class FlyerClickListener implements View.OnClickListener {
    private TestGameActivity activity;
    private Flyer flyer;

    public FlyerClickListener(TestGameActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        flyer = TelbeVio.createFlyer(activity, 0x7f060135);
        flyer.load();
    }
}
