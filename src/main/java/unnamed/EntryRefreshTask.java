package unnamed;

import com.telbevio.sdk.activity.EntryActivity;

/**
 * Opens the top menu's login panel on the entry screen.
 */
public final class EntryRefreshTask implements Runnable {
    private final EntryActivity activity;

    public EntryRefreshTask(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.topMenu.showSecondPanel();
    }
}
