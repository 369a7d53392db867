package unnamed;

import android.widget.ListAdapter;

import com.telbevio.sdk.activity.OfferFilterActivity;

/**
 * Toggles a brand in the current filter when its item is checked or unchecked
 */
public final class FilterToggleListener implements ListItemCheckListener
{
	private OfferFilterActivity activity;

	public FilterToggleListener(OfferFilterActivity act) {
			activity = act;
	}

	@Override
	public final void onItemChecked(ListAdapter adapter, int position, boolean isChecked)
	{
		// The adapter must hold IdNameItem entries. isChecked is passed through unchanged, so
		// unchecking deselects the same brand.
		IdNameItem item = (IdNameItem) adapter.getItem(position);
		OfferFilterActivity.getCurrentFilter(activity).setBrandSelected(item, isChecked);
	}
}
