package unnamed;

import com.telbevio.sdk.activity.SingleOfferActivity;

/**
 * The offer screen's purchase steps around the top menu: a guest is sent to the login panel, and
 * after a purchase the bar shows the user's new points.
 */
public final class PurchaseHelper {
    private final SingleOfferActivity activity;

    public PurchaseHelper(SingleOfferActivity activity) {
        this.activity = activity;
    }

    public final void requestLogin() {
        activity.topMenu.showSecondPanel();
    }

    public final void refreshState() {
        activity.updateActionBar();
    }
}
