/*
 * Each sorting row is inflated fresh from sort_group_item, and its up or down radio button is
 * checked from the option's ascending flag. Changing the radio choice updates that flag. It then
 * gathers every item's index in the adapter's current order and passes the changed option and that
 * order to the OfferFilterActivity's current filter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telbevio.sdk.activity.OfferFilterActivity;

import java.util.List;

/**
 * Rows of the filter screen's sorting list: each option's title and its down/up choice, which is
 * stored in the current filter together with the options' order.
 */
public final class SortGroupAdapter extends ArrayAdapter<SortOption> {
    private final OfferFilterActivity activity;

    public SortGroupAdapter(Context context, OfferFilterActivity activity, int resource, List<SortOption> options) {
        super(context, resource, options);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = getContext();
        // convertView is ignored and every call inflates a new row, so each row's listener is
        // bound to the option at its own position.
        View row = LayoutInflater.from(context).inflate(SdkHelper.getResourceId(context, "layout", "sort_group_item"), parent, false);
        final SortOption option = getItem(position);
        ((TextView) row.findViewById(SdkHelper.getResourceId(context, "id", "offerFilterSortTitle"))).setText(option.title);
        final int upId = SdkHelper.getResourceId(context, "id", "offerFilterSortUp");
        RadioGroup group = (RadioGroup) row.findViewById(SdkHelper.getResourceId(context, "id", "offerFilterSortGroup"));
        // The initial check runs before the listener is attached, so showing the stored state does
        // not write to the filter.
        group.check(option.ascending ? upId : SdkHelper.getResourceId(context, "id", "offerFilterSortDown"));
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                option.ascending = checkedId == upId;
                // Built from the adapter's items at click time: with options A (index 2) and B
                // (index 0) listed in that order, the array is [2, 0].
                int[] sortOrder = new int[getCount()];
                for (int i = 0; i < sortOrder.length; i++) {
                    sortOrder[i] = getItem(i).index;
                }
                OfferFilterActivity.getCurrentFilter(activity).setSortOrder(option, sortOrder);
            }
        });
        return row;
    }
}
