package unnamed;

import com.telbevio.sdk.activity.EntryActivity;

/**
 * The action bar's refresh button on the entry screen: reloads its content.
 */
public final class TopMenuRefreshCallback implements Callback {
    private final EntryActivity activity;

    public TopMenuRefreshCallback(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        activity.onRefresh();
    }
}
