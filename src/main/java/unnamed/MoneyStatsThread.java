/*
 * Sends fixed test values, points and a USD money figure, to the SDK on a worker thread.
 */
package unnamed;

import com.telbevio.sdk.TelbeVio;

final class MoneyStatsThread extends Thread {
    MoneyStatsThread(ThreadStartClickListener parent) {
    }

    @Override
    public final void run() {

        TelbeVio.sendPoints(1000, 10);
        TelbeVio.sendMoneyStatistics("USD", 1234.5678D);
    }
}
