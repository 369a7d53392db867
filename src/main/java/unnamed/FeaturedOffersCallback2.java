package unnamed;

import com.telbevio.sdk.activity.FeaturedOffersActivity;

/**
 * Stores the FilterRepository on the activity before applyFilter runs with it.
 */
public final class FeaturedOffersCallback2 implements Callback {

	private FeaturedOffersActivity activity;


	public FeaturedOffersCallback2(FeaturedOffersActivity featuredOffersActivity) {
		this.activity = featuredOffersActivity;
	}

	@Override
	public final void onResult(Object result) {
		FilterRepository repo = (FilterRepository) result;
		activity.filter = repo;
		FeaturedOffersActivity.applyQuery(activity, repo);
	}
}
