/*
 * Backs a list of shop offers. Each row inflates one layout, which is filled with the ShopItem's
 * title, description, discount, coin cost and image. Offers accumulate through addOffers. When the
 * last row is bound and loadingMore is false, getView asks pageCallback for the next page.
 * setPageCallback must therefore be called before that row is shown. Callers switch setLoadingMore
 * on around each page request so rebinding the same last row does not fire repeated requests.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevio.sdk.ui.OfferDiscount;
import com.telbevio.sdk.ui.ZeeImageView;

import java.util.ArrayList;
import java.util.List;

public final class OfferAdapter extends BaseAdapter {
    private List<ShopItem> offers;
    private LayoutInflater inflater;
    /**
     * While true, binding the last row requests no further page.
     */
    private boolean loadingMore;
    private int layoutId;
    /**
     * Row-binding scratch fields, overwritten on every getView call; they describe only the most
     * recently bound row.
     */
    private ShopItem currentOffer;
    private int descriptionId;
    private int discountId;
    private int titleId;
    private int costId;
    private int imageId;
    private TextView descriptionView;
    private OfferDiscount discountView;
    private TextView titleView;
    private TextView costView;
    private ZeeImageView imageView;
    private Callback<Integer> pageCallback;

    public OfferAdapter(Activity activity) {

        offers = new ArrayList<ShopItem>();
        // The literal is the system service name of the layout inflater.
        inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        // Ids are resolved by name in the host app's package once, here, and reused for every row.
        // An unknown name yields 0.
        layoutId = SdkHelper.getResourceId(activity, "layout", "offer_large");
        descriptionId = SdkHelper.getResourceId(activity, "id", "offerDescription");
        discountId = SdkHelper.getResourceId(activity, "id", "offerDiscount");
        titleId = SdkHelper.getResourceId(activity, "id", "offer_title");
        costId = SdkHelper.getResourceId(activity, "id", "offer_cost");
        imageId = SdkHelper.getResourceId(activity, "id", "offerImage");
    }

    @Override
    public final int getCount() {

        return offers.size();
    }

    @Override
    public final Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        // The row id is the offer's own id, not its list position.
        return offers.get(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        View itemView;
        // Recycled rows are reused as they are; only new rows are inflated, with no parent view.
        if (view == null) {
            RelativeLayout layout = (RelativeLayout) inflater.inflate(layoutId, null);

            itemView = layout;
        } else {
            itemView = view;
        }

        // Throws for a position outside the list.
        currentOffer = offers.get(position);

        RelativeLayout layout = (RelativeLayout) itemView;
        descriptionView = (TextView) layout.findViewById(descriptionId);
        discountView = (OfferDiscount) layout.findViewById(discountId);
        titleView = (TextView) layout.findViewById(titleId);
        costView = (TextView) layout.findViewById(costId);
        imageView = (ZeeImageView) layout.findViewById(imageId);

        titleView.setText(currentOffer.getTitle());
        descriptionView.setText(currentOffer.getShortDescription());
        discountView.setDiscount(currentOffer.getDiscountCount(), currentOffer.getSalePrice(), currentOffer.getDiscountPrice(),
                currentOffer.getMinDiscount(), currentOffer.getSubtitle());
        costView.setText(String.valueOf(currentOffer.getCoinPrice()));
        imageView.setImgUrl(currentOffer.getTitleImage());


        // Example: with 20 offers and loading off, binding position 19 passes 20 to pageCallback,
        // the current count, which the receiver can use as the next offset.
        if (!loadingMore) {
            int offerCount = offers.size();

            if (position == offerCount - 1) {
                pageCallback.onResult(offerCount);
            }
        }

        return layout;
    }

    public final void setPageCallback(Callback<Integer> pageCallback) {

        this.pageCallback = pageCallback;
    }

    public final void setLoadingMore(boolean loadingMore) {

        this.loadingMore = loadingMore;
    }

    public final void addOffers(List<ShopItem> items) {

        offers.addAll(items);
        // notifyDataSetChanged makes the list rebind its rows, which can reach the new last row
        // and request again.
        notifyDataSetChanged();
    }

    public final void clear() {

        // This does not call notifyDataSetChanged; the list is refreshed only by the next
        // addOffers call.
        offers.clear();
    }
}
