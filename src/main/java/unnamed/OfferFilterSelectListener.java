/*
 * Stores the location at the checked list position as the current filter's location. The adapter's
 * items must be RankedItem, or the cast throws.
 */
package unnamed;

import android.widget.ListAdapter;

import com.telbevio.sdk.activity.OfferFilterActivity;

public final class OfferFilterSelectListener implements ListItemCheckListener
{

    private OfferFilterActivity activity;

    public OfferFilterSelectListener(OfferFilterActivity a)
    {
        activity = a;
    }

    @Override
    public final void onItemChecked(ListAdapter adapter, int position, boolean checked)
    {
        RankedItem item = (RankedItem)adapter.getItem(position);
        OfferFilterActivity.getCurrentFilter(activity).setLocation(item);
    }

}
