/*
 * DataSetObserver that rebuilds a DualCheckedListView from scratch whenever the data it observes
 * changes.
 */
package unnamed;

import android.database.DataSetObserver;

import com.telbevio.sdk.ui.DualCheckedListView;

/**
 * Перестраивает {@link DualCheckedListView} при изменении данных
 */
public final class ListRefreshObserver extends DataSetObserver {
    private DualCheckedListView listView;

    private ListRefreshObserver(DualCheckedListView listView) {
        this.listView = listView;
    }

    public ListRefreshObserver(DualCheckedListView listView, byte unused) {
        this(listView);
    }

    @Override
    public final void onChanged() {
        // Children are cleared before fillViews so each rebuild starts from an empty view;
        // onInvalidated is not overridden and leaves the list as it is.
        this.listView.removeAllViews();
        this.listView.fillViews();
    }
}
