package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.telbevio.sdk.activity.OfferFilterActivity;

import java.util.List;

/**
 * Rows of the filter screen's location list: one CheckedTextView per item, showing its name.
 */
public final class LocationAdapter extends ArrayAdapter<RankedItem> {
    public LocationAdapter(Context context, OfferFilterActivity activity, int resource, List<RankedItem> items) {
        super(context, android.R.layout.simple_list_item_single_choice, items);
    }
}
