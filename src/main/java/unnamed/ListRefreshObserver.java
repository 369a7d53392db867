package unnamed;

import android.database.DataSetObserver;

import com.telbevio.sdk.ui.DualCheckedListView;

/**
 * Перестраивает {@link DualCheckedListView} при изменении данных
 */
public final class ListRefreshObserver extends DataSetObserver {
    private DualCheckedListView _com;

    private ListRefreshObserver(DualCheckedListView com) {
        this._com = com;
    }

    public ListRefreshObserver(DualCheckedListView com, byte unused) {
        this(com);
    }

    @Override
    public final void onChanged() {
        // Existing children are removed before fillViews runs, so the list is rebuilt rather than
        // updated in place.
        this._com.removeAllViews();
        this._com.fillViews();
    }
}
