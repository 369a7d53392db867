/*
 * Feeds a page of featured offers into the activity's adapter and closes its progress dialog on
 * both success and error; errors are shown through ErrorMessages.
 */
package unnamed;

import android.util.Log;

import com.telbevio.sdk.activity.FeaturedOffersActivity;

import java.util.ArrayList;

public final class FeaturedPageReplyCallback implements ResponseCallback
{

    private FeaturedOffersActivity activity;

    public FeaturedPageReplyCallback(FeaturedOffersActivity a)
    {
        activity = a;
    }

    @Override
    public final void onResult(ApiResponse response)
    {
        Log.d("ZRMainActivity", "featured offers загружены успешно");
        ArrayList<ShopItem> mResponse = ((FeaturedOffersResponse)response).getOffers();
        // A page holding other than 10 offers sets the adapter's loading-more flag before the
        // offers are appended. For example, a reply of 7 offers sets it and a reply of 10 does
        // not.
        if (mResponse.size() != 10)
            FeaturedOffersActivity.getAdapter(activity).setLoadingMore(true);
        FeaturedOffersActivity.getAdapter(activity).addOffers(mResponse);
        FeaturedOffersActivity.getProgressDialog(activity).dismiss();
    }

    @Override
    public final void onError(ApiResponse response)
    {
        Log.e("ZRMainActivity", "Ошибка загрузки featured offers");
        FeaturedOffersActivity.getProgressDialog(activity).dismiss();
        ErrorMessages.showError(response.getErrorCode(), response.getErrorMessage(),
                activity.getApplicationContext());
    }

}
