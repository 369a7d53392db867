/*
 * Fills EntryActivity's mainPopularOffersSlider with offer cards. On success it hides the progress
 * bar, clears the slider and inflates one offer layout per ShopItem, setting its title, price,
 * image, id and click listener. On error it hides the bar and shows the error.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telbevio.sdk.activity.EntryActivity;

import java.util.List;

/**
 * Колбэк загрузки популярных предложений для {@link EntryActivity}
 */
public final class PopularOffersCallback implements ResponseCallback {
    private EntryActivity activity;
    private final ProgressBar progressBar;

    public PopularOffersCallback(EntryActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onResult(ApiResponse result) {
        Log.d("ZRMainActivity", "Most popular offers загружены успешно");
        // INVISIBLE keeps the bar's space in the layout, so the slider does not shift.
        this.progressBar.setVisibility(View.INVISIBLE);
        LinearLayout offerList = (LinearLayout) this.activity.findViewById(
                SdkHelper.getResourceId(this.activity, "id", "mainPopularOffersSlider"));
        // Clearing first means a repeated load replaces the cards instead of adding a second set.
        offerList.removeAllViews();
        BaseResponse r = (BaseResponse) result;
        // An empty list leaves the slider empty; a null list throws NullPointerException when the
        // loop starts.
        List<ShopItem> offers = r.getOffers();
        for (ShopItem item : offers) {
            LinearLayout layout = (LinearLayout) this.activity.getLayoutInflater().inflate(
                    SdkHelper.getResourceId(this.activity, "layout", "offer"), null);
            layout.setOnClickListener(new OfferIntentClickListener(this, item));
            // Each holder gets the brands-cached flag as it stands when that card is built.
            OfferCardHolder holder = new OfferCardHolder(layout, ContentCache.isBrandsCached());
            String title = item.getTitle();
            holder.titleView.setText(title);
            int price = item.getPrice();
            // The price is shown as a plain integer: 1500 becomes "1500", with no grouping.
            holder.costView.setText(String.valueOf(price));
            holder.setImageUrl(item.getImage());
            holder.offerId = item.getId();
            offerList.addView(layout);
        }
    }

    @Override
    public final void onError(ApiResponse result) {
        this.progressBar.setVisibility(View.INVISIBLE);
        ErrorMessages.showError(result.getErrorCode(), result.getErrorMessage(), this.activity);
    }
}
