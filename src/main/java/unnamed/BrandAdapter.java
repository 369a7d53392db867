/*
 * Brand rows for a multiple-choice list, each one the platform's CheckedTextView showing the
 * item's text. Every getView call recomputes the row's checked state from the list given to
 * setSelectedItems.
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
 * Rows of the filter screen's brand list: one CheckedTextView per item, showing its name.
 */
public final class BrandAdapter extends ArrayAdapter<IdNameItem> {
    /**
     * Holds the items to show as checked. It is null until set, and then every row is unchecked.
     */
    private List<IdNameItem> selectedItems;

    public BrandAdapter(Context context, OfferFilterActivity activity, int resource, List<IdNameItem> items) {
        super(context, android.R.layout.simple_list_item_multiple_choice, items);
    }

    public final void setSelectedItems(List<IdNameItem> selectedItems) {
        this.selectedItems = selectedItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        IdNameItem item = getItem(position);
        // Selected items start checked; they are matched by id.
        boolean checked = false;
        if (selectedItems != null) {
            for (IdNameItem selected : selectedItems) {
                // The loop runs through the whole selection without stopping at a match, so
                // duplicate ids do no harm.
                checked |= selected.id == item.id;
            }
        }
        row.setChecked(checked);
        return row;
    }
}
