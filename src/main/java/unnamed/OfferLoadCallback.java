/*
 * Completes an offer load request. On success it hands the IdResponse to the activity to display;
 * on error it shows the error message. Either way the progress dialog is dismissed.
 */
package unnamed;

import com.telbevio.sdk.activity.SingleOfferActivity;

public final class OfferLoadCallback implements ResponseCallback {
    private SingleOfferActivity activity;
    private final TransparentProgressDialog dialog;

    public OfferLoadCallback(SingleOfferActivity activity, TransparentProgressDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(ApiResponse response) {

        // The success response must be an IdResponse, or the cast throws before the dialog is
        // dismissed.
        IdResponse offerResponse = (IdResponse) response;
        activity.showOffer(offerResponse);
        dialog.dismiss();
    }

    @Override
    public final void onError(ApiResponse response) {

        dialog.dismiss();
        ErrorMessages.showError(response.getErrorCode(), response.getErrorMessage(), activity.getApplicationContext());
    }
}
