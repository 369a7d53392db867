/*
 * Turns a page-number result into a call to FeaturedOffersActivity.loadOffersPage for the activity
 * this callback was built with.
 */
package unnamed;

import com.telbevio.sdk.activity.FeaturedOffersActivity;

public final class FeaturedPageCallback implements Callback {
    private FeaturedOffersActivity activity;

    public FeaturedPageCallback(FeaturedOffersActivity activity) {
        this.activity = activity;
    }

    /**
     * Expects an Integer page. Any other result type throws ClassCastException.
     */
    @Override
    public final void onResult(Object result) {
        Integer page = (Integer) result;
        FeaturedOffersActivity.loadOffersPage(activity, page);
    }
}
