/*
 * Handles the buy button on an offer screen. When ContentCache reports brands as cached, it shows
 * a yes/no confirmation, and BuyConfirmListener purchases on yes. Otherwise it asks the activity's
 * purchase helper to request a login.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.telbevio.sdk.activity.SingleOfferActivity;

public final class OfferBuyClickListener implements View.OnClickListener {
    /**
     * Package-private so BuyConfirmListener can reach the activity.
     */
    SingleOfferActivity activity;

    public OfferBuyClickListener(SingleOfferActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // Confirmation dialog strings are looked up by name in the host app's resources.
        if (ContentCache.isBrandsCached()) {
            Context context = SingleOfferActivity.getActivityContext(activity);
            SdkHelper.showConfirmDialog(context, SdkHelper.getStringResource(context, "confirmation_title"),
                    SdkHelper.getStringResource(context, "confirmation_buy_offer"), new BuyConfirmListener(this));
        } else {
            activity.purchaseHelper.requestLogin();
        }
    }
}
