/*
 * Second stage of an offer purchase. It receives the coupon response and dismisses the progress
 * dialog carried over from OfferPurchaseCallback. It then puts the partner code into the
 * activity's bought view, shows that view, and asks the purchase helper to refresh its state.
 * Errors dismiss the dialog and show the error.
 */
package unnamed;

import com.telbevio.sdk.activity.SingleOfferActivity;

final class PurchaseCodeCallback implements ResponseCallback {
    private OfferPurchaseCallback parent;
    private final TransparentProgressDialog dialog;

    PurchaseCodeCallback(OfferPurchaseCallback parent, TransparentProgressDialog dialog) {

        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(final ApiResponse response) {


        dialog.dismiss();

        // The response must be a CouponResponse, or the cast throws after the dialog is already
        // dismissed.
        CouponResponse couponResponse = (CouponResponse) response;
        SingleOfferActivity.getBoughtView(parent.activity).setCode(couponResponse.getPartnerCode());
        SingleOfferActivity.getBoughtView(parent.activity).show();
        parent.activity.purchaseHelper.refreshState();
    }

    @Override
    public final void onError(ApiResponse response) {

        dialog.dismiss();
        ErrorMessages.showError(response.getErrorCode(), response.getErrorMessage(), parent.activity.getApplicationContext());
    }
}
