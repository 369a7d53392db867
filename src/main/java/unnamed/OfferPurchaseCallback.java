/*
 * First stage of buying an offer. On success it sends a CountryRequest for the returned coupon id
 * and leaves the progress dialog open. PurchaseCodeCallback later shows the code and dismisses the
 * dialog. The buy-requested flag is cleared right after the request is sent, before the coupon
 * arrives. On error the dialog is dismissed and the error is shown.
 */
package unnamed;

import com.telbevio.sdk.activity.SingleOfferActivity;

public final class OfferPurchaseCallback implements ResponseCallback {
    /**
     * Package-private so PurchaseCodeCallback can reach the activity.
     */
    final SingleOfferActivity activity;
    private final TransparentProgressDialog dialog;

    public OfferPurchaseCallback(SingleOfferActivity activity, TransparentProgressDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(ApiResponse response) {


        // The success response must be a PurchaseResponse, or the cast throws.
        PurchaseResponse couponContainer = (PurchaseResponse) response;

        final CountryRequest couponRequest = new CountryRequest(couponContainer.getCouponId());
        couponRequest.addListener(new PurchaseCodeCallback(this, dialog));
        RequestManager.getInstance().send(couponRequest);

        SingleOfferActivity.clearBuyRequested(activity, false);
    }

    @Override
    public final void onError(ApiResponse response) {

        dialog.dismiss();
        ErrorMessages.showError(response.getErrorCode(), response.getErrorMessage(), activity.getApplicationContext());
    }
}
