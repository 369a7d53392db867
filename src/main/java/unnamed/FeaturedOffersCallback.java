/*
 * Handles the featured-offers response by filling the fragment's offers slider with one inflated
 * card per offer. On success the progress bar is hidden, old cards are removed, and each card is
 * bound through an OfferCardHolder and given the offer id as its view id. On error the bar is also
 * hidden and the error code and message are shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.telbevio.sdk.fragment.FeaturedRewardsFragment;

import java.util.ArrayList;

public final class FeaturedOffersCallback implements ResponseCallback
{
    private final Context context;
    private FeaturedRewardsFragment fragment;

    public final void onResult(ApiResponse apiResponse)
    {
        Log.d("ZRMainActivity", "featured offers загружены успешно");

        FeaturedRewardsFragment.getProgressBar(fragment).setVisibility(View.INVISIBLE);
        // Clearing first keeps repeated loads from stacking duplicate cards in the slider.
        FeaturedRewardsFragment.getOffersSlider(fragment).removeAllViews();
        ArrayList<ShopItem> items = ((ExtendedResponse)apiResponse).getOffers();
        int layoutResId = SdkHelper.getResourceId(context, "layout", "offer");
        // A single listener instance is shared by every card; it tells cards apart only by their
        // view id.
        OfferClickListener clickListener = new OfferClickListener((byte) 0);

        for(ShopItem item : items)
        {
            Activity parentActivity = fragment.getActivity();
            // the fragment was detached; stop adding offers
            if(parentActivity == null)
            {
                break;
            }

            LinearLayout view = (LinearLayout)parentActivity.getLayoutInflater().inflate(layoutResId, null);
            // OfferClickListener reads this view id to choose which offer to open, so it must be
            // the offer id.
            view.setId(item.getId());
            view.setOnClickListener(clickListener);
            OfferCardHolder holder = new OfferCardHolder(view, ContentCache.isBrandsCached());
            String title = item.getTitle();
            int titleColor = FeaturedRewardsFragment.getOfferTitleColor(fragment);
            holder.titleView.setText(title);
            holder.titleView.setTextColor(titleColor);
            int coinPrice = item.getCoinPrice();
            int pointsColor = FeaturedRewardsFragment.getOfferTitleColor(fragment);
            holder.costView.setText(String.valueOf(coinPrice));
            holder.costView.setTextColor(pointsColor);
            holder.currencyView.setTextColor(pointsColor);
            // The id is stored on the holder as well as on the view, and the image URL is handed
            // to the holder to load.
            holder.setImageUrl(item.getTitleImage());
            holder.offerId = item.getId();
            FeaturedRewardsFragment.getOffersSlider(fragment).addView(view);
        }
    }

    public final void onError(ApiResponse apiResponse)
    {
        FeaturedRewardsFragment.getProgressBar(fragment).setVisibility(View.INVISIBLE);
        ErrorMessages.showError(apiResponse.getErrorCode(), apiResponse.getErrorMessage(), context);
    }

    public FeaturedOffersCallback(FeaturedRewardsFragment featuredRewardsFragment, Context context)
    {
        fragment = featuredRewardsFragment;
        this.context = context;
    }
}
