/*
 * Offer types are shown as checkable rows built by the base ArrayAdapter. A row is ticked when its
 * id appears in the list given to setSelectedItems. That list is read only inside getView, so a
 * later setSelectedItems shows up when rows are next drawn.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.telbevio.sdk.activity.OfferFilterActivity;

import java.util.List;

/**
 * Rows of the filter screen's offer type list: one CheckedTextView per item, showing its name.
 */
public final class TypeAdapter extends ArrayAdapter<SimpleItem> {
    private List<SimpleItem> selectedItems;

    public TypeAdapter(Context context, OfferFilterActivity activity, int resource, List<SimpleItem> items) {
        // The layout is fixed to simple_list_item_multiple_choice, whose root is a
        // CheckedTextView; the cast in getView relies on this.
        super(context, android.R.layout.simple_list_item_multiple_choice, items);
    }

    public final void setSelectedItems(List<SimpleItem> selectedItems) {
        this.selectedItems = selectedItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        SimpleItem item = getItem(position);
        // Selected items start checked; they are matched by id.
        boolean checked = false;
        // Before any setSelectedItems call the list is null and every row is unchecked; matching
        // is by id, so a different object with the same id still counts.
        if (selectedItems != null) {
            for (SimpleItem selected : selectedItems) {
                checked |= selected.id == item.id;
            }
        }
        // Set on every call, because a recycled row keeps its previous checked state.
        row.setChecked(checked);
        return row;
    }
}
