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
    public final void onItemChecked(ListAdapter parent, int position, boolean parent_id)
    {
        RankedItem item = (RankedItem)parent.getItem(position);
        OfferFilterActivity.getCurrentFilter(activity).setLocation(item);
    }

}
