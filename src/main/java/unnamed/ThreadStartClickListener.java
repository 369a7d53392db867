/*
 * Each click starts a new MoneyStatsThread, so repeated clicks send the test statistics again,
 * each time on its own thread.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.activity.TestGameActivity;

public final class ThreadStartClickListener implements View.OnClickListener {
    public ThreadStartClickListener(TestGameActivity activity) {
    }

    @Override
    public final void onClick(View v) {

        final MoneyStatsThread mstatsThread = new MoneyStatsThread(this);
        mstatsThread.start();
    }
}
