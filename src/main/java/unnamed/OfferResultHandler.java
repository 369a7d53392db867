/*
 * Takes a loaded FilterRepository, makes it the activity's current filter, fills the brand, type,
 * location, category and sort views from it, then reports RESULT_OK.
 */
package unnamed;

import android.app.Activity;

import com.telbevio.sdk.activity.OfferFilterActivity;

/**
 * Applies the loaded filter data to the activity and marks the result as OK
 */
public final class OfferResultHandler implements Callback {
    private OfferFilterActivity activity;

    public OfferResultHandler(OfferFilterActivity act) {
        activity = act;
    }

    @Override
    public final void onResult(Object result) {
        FilterRepository repository = (FilterRepository) result;
        // The filter is stored before the null check, so a null result also replaces it, and the
        // early return skips populating and leaves the result unset.
        OfferFilterActivity.setCurrentFilter(activity, repository);
        if (repository == null) return;
        OfferFilterActivity.populateBrands(activity, repository.getBrands(), repository.getSelectedBrands());
        activity.populateTypes(repository.getOffers(), repository.getSelectedOffers());

        FilterState state = repository.getFilterState();

        activity.populateLocations(repository.getLocations(), state.location);
        activity.populateCategories(repository.getCategories(), state.category);

        OfferFilterActivity.populateSortGroups(activity, state);
        // Reached only for a non-null repository.
        activity.setResult(Activity.RESULT_OK);
    }
}
