/*
 * Opens SingleOfferActivity for one ShopItem, passing its id as OFFER_ID and, unlike
 * OfferCardClickListener, no BUY flag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telbevio.sdk.activity.SingleOfferActivity;

final class OfferIntentClickListener implements View.OnClickListener {

    private final ShopItem offer;


    OfferIntentClickListener(PopularOffersCallback popularOffersCall, ShopItem offer) {
        this.offer = offer;
    }

    @Override
    public final void onClick(View view) {
        // The activity is started from the clicked view's context.
        Context context = view.getContext();
        Intent intent = new Intent(context, SingleOfferActivity.class);
        intent.putExtra("OFFER_ID", this.offer.getId());
        context.startActivity(intent);
    }
}
