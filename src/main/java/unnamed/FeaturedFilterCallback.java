package unnamed;

import com.telbevio.sdk.activity.FeaturedOffersActivity;

/**
 * Stores the FilterRepository on the activity before applyFilter runs with it, then loads page 0
 * with the applied query.
 */
public final class FeaturedFilterCallback implements Callback {

	private FeaturedOffersActivity activity;


	public FeaturedFilterCallback(FeaturedOffersActivity featuredOffersActivity) {
		this.activity = featuredOffersActivity;
	}

	@Override
	public final void onResult(Object result) {
		FilterRepository repo = (FilterRepository) result;
		activity.filter = repo;
		FeaturedOffersActivity.applyQuery(activity, repo);
		// Clearing before loading page 0 restarts paging from the top.
		FeaturedOffersActivity.getAdapter(activity).clear();
		FeaturedOffersActivity.loadOffersPage(activity, 0);
	}
}
