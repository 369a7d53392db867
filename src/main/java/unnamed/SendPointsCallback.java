/*
 * Callback that, on any result, calls the SDK entry class's static sendPoints with two zeros. It
 * then updates the bar activity's action bar and refreshes the activity, in that order.
 */
package unnamed;

import com.telbevio.sdk.TelbeVio;
import com.telbevio.sdk.activity.BarActivity;

public final class SendPointsCallback implements Callback
{
    private BarActivity activity;

    public SendPointsCallback(BarActivity barActivity)
    {
        activity = barActivity;
    }

    public final void onResult(Object obj)
    {
        TelbeVio.sendPoints(0, 0);
        activity.updateActionBar();
        activity.onRefresh();
    }
}
