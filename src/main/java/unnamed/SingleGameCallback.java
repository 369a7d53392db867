/*
 * Completes a game details request. A successful ProductResponse is shown by the activity, and an
 * error shows its message. No progress dialog is handled here.
 */
package unnamed;

import com.telbevio.sdk.activity.SingleGameActivity;

public final class SingleGameCallback implements ResponseCallback {
    private SingleGameActivity activity;

    public SingleGameCallback(SingleGameActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onResult(ApiResponse response) {

        // The success response must be a ProductResponse, or the cast throws.
        final ProductResponse productResponse = (ProductResponse) response;
        activity.showGame(productResponse);
    }

    @Override
    public final void onError(ApiResponse response) {

        ErrorMessages.showError(response.getErrorCode(), response.getErrorMessage(), activity.getApplicationContext());
    }
}
