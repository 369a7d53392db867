/*
 * Forwards a page request to the rewards activity. The Integer result is passed unchanged to
 * loadRewardsFor as the page value.
 */
package unnamed;

import com.telbevio.sdk.activity.RewardsActivity;

public final class RewardsPageListener implements Callback {
    private RewardsActivity activity;

    public RewardsPageListener(RewardsActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {

        Integer page = (Integer) result;
        RewardsActivity.loadRewardsFor(activity, page);
    }
}
