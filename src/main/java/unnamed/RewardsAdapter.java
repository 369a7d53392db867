/*
 * List adapter for reward rows showing image, title, brand name and coin price. The row layout and
 * view ids are resolved by name at construction, and items accumulate through addItems. When the
 * last row is bound and the end has not been marked, the end listener receives the current item
 * count, so setEndListener must be called before that row is bound.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbevio.sdk.locale.InflaterFactory;
import com.telbevio.sdk.ui.ZeeImageView;

import java.util.ArrayList;
import java.util.List;

public final class RewardsAdapter extends BaseAdapter
{
    private List<RewardItem> items = new ArrayList();
    private boolean endReached;
    private LayoutInflater inflater;
    /**
     * Called with the item count when the last row is bound; it is set through setEndListener.
     */
    private Callback<Integer> endListener;
    private ZeeImageView imageView;
    private TextView nameView;
    private TextView brandView;
    private TextView pointsView;
    private View itemView;
    private RewardItem currentItem;
    private int layoutId;
    private int imageId;
    private int nameId;
    private int brandId;
    private int actionId;
    private int pointsId;

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int position)
    {
        return items.get(position);
    }

    public final long getItemId(int position)
    {
        return 0L;
    }

    public final View getView(int position, View view, ViewGroup viewGroup)
    {
        // A recycled row is reused when given; otherwise a row is inflated without a parent.
        if(view != null)
        {
            itemView = view;
        }
        else
        {
            itemView = inflater.inflate(layoutId, (ViewGroup)null);
        }

        // The view and item fields are reassigned for the row being bound; they carry no state
        // between calls.
        currentItem = (RewardItem)items.get(position);
        imageView = ((ZeeImageView)itemView.findViewById(imageId));
        nameView = ((TextView)itemView.findViewById(nameId));
        brandView = ((TextView)itemView.findViewById(brandId));
        itemView.findViewById(actionId);
        pointsView = ((TextView)itemView.findViewById(pointsId));
        imageView.setImgUrl(currentItem.getTitleImage());
        nameView.setText(currentItem.getTitle());
        // The brand text is the name field of the item's named-item form.
        brandView.setText(currentItem.toNamedItem().name);
        pointsView.setText(String.valueOf(currentItem.getCoinPrice()));

        // Example with 10 items: binding position 9 passes 10. Rebinding row 9 repeats the call
        // until more items are added or the end is marked.
        if(!endReached && position == items.size() - 1)
        {
            endListener.onResult(Integer.valueOf(items.size()));
        }

        return itemView;
    }

    public RewardsAdapter(Activity activity)
    {
        imageView = null;
        nameView = null;
        brandView = null;
        pointsView = null;
        itemView = null;
        currentItem = null;
        // Uses the same inflater source that LocalizedContextWrapper falls back to for contexts
        // that are not localized.
        inflater = InflaterFactory.createInflater(activity);
        layoutId = SdkHelper.getResourceId(activity, "layout", "rewards_item");
        imageId = SdkHelper.getResourceId(activity, "id", "rewardsItemImage");
        nameId = SdkHelper.getResourceId(activity, "id", "rewardsItemName");
        brandId = SdkHelper.getResourceId(activity, "id", "rewardsItemBrand");
        actionId = SdkHelper.getResourceId(activity, "id", "rewardsItemAction");
        pointsId = SdkHelper.getResourceId(activity, "id", "rewardsItemPoints");
    }

    public final void setEndListener(Callback<Integer> callback)
    {
        endListener = callback;
    }

    public final void markEndReached(boolean flag)
    {
        // Once set, binding the last row stops calling the end listener; nothing in this class
        // sets it back.
        endReached = true;
    }

    public final void addItems(List<RewardItem> list)
    {
        // Appends to the existing items, then refreshes the list.
        items.addAll(list);
        notifyDataSetChanged();
    }
}
