/*
 * Looks up an offer card's image, title, cost, currency and basket views once, so callers fill
 * them through this holder. The basket button is shown and opens the offer for buying only when
 * showBasket is true and the layout has the button. The title and cost get typefaces loaded from
 * raw resource files.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telbevio.sdk.ui.ZeeImageView;

public final class OfferCardHolder {

    /**
     * Set by callers; OfferCardClickListener reads it when the basket is clicked.
     */
    public int offerId;
    private ZeeImageView imageView = null;
    public TextView titleView = null;
    public TextView costView = null;
    public TextView currencyView = null;

    private boolean showBasket;
    private ImageButton basketButton;


    public OfferCardHolder(View card, boolean showBasket) {
        this.showBasket = showBasket;

        Context context = card.getContext();

        // Ids are resolved by name at runtime through SdkHelper.getResourceId, not through generated R
        // constants.
        imageView = (ZeeImageView) card.findViewById(SdkHelper.getResourceId(context, "id", "offerImage"));

        titleView = (TextView) card.findViewById(SdkHelper.getResourceId(context, "id", "offer_title"));

        costView = (TextView) card.findViewById(SdkHelper.getResourceId(context, "id", "offer_cost"));

        currencyView = (TextView) card.findViewById(SdkHelper.getResourceId(context, "id", "offer_currency"));

        basketButton = (ImageButton) card.findViewById(SdkHelper.getResourceId(context, "id", "offerBasket"));
        // Without this branch the button keeps whatever visibility the layout gives it and has no
        // listener.
        if (this.showBasket && basketButton != null) {
            basketButton.setVisibility(View.VISIBLE);
            basketButton.setOnClickListener(new OfferCardClickListener(this));
        }

        // Any failure, whether loading the font or a missing title view, is swallowed and leaves
        // the default typeface.
        try {
            Typeface cabinRegular = Typeface.createFromFile(SdkHelper.getRawFilePath(context, "plumbc__"));
            titleView.setTypeface(cabinRegular);
        } catch (Exception e) {
        }

        try {
            Typeface cabinBold = Typeface.createFromFile(SdkHelper.getRawFilePath(context, "plumbc_b"));
            costView.setTypeface(cabinBold);
        } catch (Exception e) {
        }
    }

    /**
     * Hands the URL to the ZeeImageView, which is reachable only through this method.
     */
    public final void setImageUrl(String imageUrl) {
        imageView.setImgUrl(imageUrl);
    }

}
