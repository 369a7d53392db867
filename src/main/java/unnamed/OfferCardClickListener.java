/*
 * Opens SingleOfferActivity for the card's offer, with BUY set to true, from the clicked view's
 * context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.telbevio.sdk.activity.SingleOfferActivity;

final class OfferCardClickListener implements View.OnClickListener {
    private OfferCardHolder card;


    OfferCardClickListener(OfferCardHolder card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
            // offerId is read at click time, so a holder reused for another offer opens the
            // current one.
            Intent intent = new Intent(view.getContext(), SingleOfferActivity.class);
            intent.putExtra("OFFER_ID", card.offerId);
            intent.putExtra("BUY", true);
            view.getContext().startActivity(intent);
    }

}
