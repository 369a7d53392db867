/*
 * Callback for a change in the checked state of the adapter item at a position.
 */
package unnamed;

import android.widget.ListAdapter;

public interface ListItemCheckListener {
    void onItemChecked(ListAdapter adapter, int position, boolean checked);
}
