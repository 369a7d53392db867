/*
 * Purchases the offer on the parent listener's activity when the confirmation dialog returns true.
 * A false answer does nothing.
 */
package unnamed;

import com.telbevio.sdk.activity.SingleOfferActivity;

final class BuyConfirmListener implements Callback {
    private OfferBuyClickListener parent;

    BuyConfirmListener(OfferBuyClickListener parent) {

        this.parent = parent;
    }

    @Override
    public final void onResult(Object result) {

        if ((Boolean) result)
            SingleOfferActivity.purchaseOffer(parent.activity);
    }
}
