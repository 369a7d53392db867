/*
 * Acts on the answer to the offer purchase confirmation. Yes starts the purchase, and no clears
 * the activity's buy-requested state by passing false.
 */
package unnamed;

import com.telbevio.sdk.activity.SingleOfferActivity;

public final class OfferConfirmListener implements Callback {
    private SingleOfferActivity activity;

    public OfferConfirmListener(SingleOfferActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {

        if ((Boolean) result) {
            SingleOfferActivity.purchaseOffer(activity);
        } else {
            SingleOfferActivity.clearBuyRequested(activity, false);
        }
    }
}
