package unnamed;

import android.widget.ListAdapter;

import com.telbevio.sdk.activity.OfferFilterActivity;

/**
 * Click listener that sets the checked item as the category of the current filter
 */
public final class FilterItemClickListener implements ListItemCheckListener
{
	private OfferFilterActivity activity;

	public FilterItemClickListener(OfferFilterActivity act) {
			activity = act;
	}

	@Override
	public final void onItemChecked(ListAdapter adapter, int position, boolean isChecked)
	{
		// The adapter must hold IdItem entries here. isChecked is ignored, so any check event sets
		// this item as the category.
		IdItem item = (IdItem) adapter.getItem(position);
		OfferFilterActivity.getCurrentFilter(activity).setCategory(item);
	}
}
