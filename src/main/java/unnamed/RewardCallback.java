/*
 * Applies a reward request's coupon response to the fragment's coupon view. When the response asks
 * to save a coupon image, a custom layout is inflated and the image URL is set together with a
 * holder for the dialog. Otherwise the dialog is dismissed at once, the full layout is inflated
 * and filled with title, validity, codes, tags, points, description and discount, and the
 * fragment's pending runnable is run once. Errors are ignored.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.telbevio.sdk.fragment.SingleRewardFragment;

/**
 * Callback for reward request.
 */
public final class RewardCallback implements ResponseCallback
{
    private final Context context;
    private final Dialog dialog;
    private SingleRewardFragment fragment;

    public RewardCallback(SingleRewardFragment rewardFragment, Context context, Dialog dialog)
    {
        this.fragment = rewardFragment;
        this.context = context;
        this.dialog = dialog;
    }

    public final void onResult(ApiResponse apiResponse)
    {
        CouponResponse couponResponse = (CouponResponse)apiResponse;
        // This branch leaves the dialog open. The DialogHolder passed below carries it, with this
        // callback, into the coupon image load.
        if(couponResponse.saveCouponImage())
        {
            SingleRewardFragment.getCuponView(fragment).inflateCustomLayout(context);
            SingleRewardFragment.getCuponView(fragment).setCouponImageUrl(couponResponse.getCouponImage(), new DialogHolder(this, dialog));
        }
        else
        {
            // Only this branch dismisses the dialog directly; the other branch hands it to
            // DialogHolder instead.
            dialog.dismiss();
            SingleRewardFragment.getCuponView(fragment).inflateFullLayout(context);
            SingleRewardFragment.getCuponView(fragment).setQRImageUrl(couponResponse.getPartnerImage());
            SingleRewardFragment.getCuponView(fragment).setTitle(couponResponse.getOfferTitle());
            SingleRewardFragment.getCuponView(fragment).setValid(couponResponse.getEditionData().toString());
            SingleRewardFragment.getCuponView(fragment).setCodeAndPin(couponResponse.getPartnerCode(), couponResponse.getPartnerName());
            SingleRewardFragment.getCuponView(fragment).setImages(couponResponse.getTags());
            SingleRewardFragment.getCuponView(fragment).setPoints(String.valueOf(couponResponse.getCouponPrice()));
            SingleRewardFragment.getCuponView(fragment).setDescription(couponResponse.getOfferDescription());
            // The discount view takes, in this order, the percent, sale price, discount price,
            // minimum and subtitle.
            SingleRewardFragment.getCuponView(fragment).getDiscountView().setDiscount(couponResponse.getDiscountPercent(), couponResponse.getSalePrice(), couponResponse.getDiscountPrice(),
                couponResponse.getDiscountMin(), couponResponse.getCouponSubtitle());
            // The date must be set before the runnable runs, since the runnable formats the
            // countdown from it. Running it now shows validity at once, without waiting for a
            // tick.
            SingleRewardFragment.setValidUntil(fragment, couponResponse.getEditionData());
            SingleRewardFragment.getPendingRunnable(fragment).run();
        }
    }

    public final void onError(ApiResponse apiresponse)
    {
    }
}
