package unnamed;

import android.widget.ListAdapter;

import com.telbevio.sdk.activity.OfferFilterActivity;

/**
 * Toggles an offer option in the current filter when its item is checked or unchecked
 */
public final class OptionToggleListener implements ListItemCheckListener {
	private OfferFilterActivity activity;

	public OptionToggleListener(OfferFilterActivity act) {
			activity = act;
	}


	@Override
	public final void onItemChecked (ListAdapter adapter, int position, boolean isChecked)
	{
		// The adapter must hold SimpleItem entries, or this cast throws. The item's selection
		// follows isChecked directly.
		SimpleItem item = (SimpleItem)adapter.getItem(position);

		OfferFilterActivity.getCurrentFilter(activity).setOfferSelected(item, isChecked);
	}
}
