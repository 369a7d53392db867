/*
 * Callback that ignores its result value and makes the bar activity run its filter step each time
 * it fires.
 */
package unnamed;

import com.telbevio.sdk.activity.BarActivity;

public final class BarActivityRefreshCallback implements Callback
{
    private BarActivity activity;

    public final void onResult(Object obj)
    {
        activity.onFilter();
    }

    public BarActivityRefreshCallback(BarActivity barActivity)
    {
        activity = barActivity;
    }
}
