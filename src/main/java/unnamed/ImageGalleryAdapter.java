/*
 * Adapter that turns a list of URL items into pending image views sized for a gallery and serves
 * those prebuilt views directly. setImages replaces the whole list and notifies observers. Each
 * view's tag carries its item id for click handling.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.telbevio.sdk.ui.PendingImageView;

import java.util.ArrayList;
import java.util.List;

public final class ImageGalleryAdapter extends BaseAdapter
{
    private List<PendingImageView> images = new ArrayList();
    private Context context;

    public final Object getItem(int position)
    {
        return getPendingImage(position);
    }

    public ImageGalleryAdapter(Context context)
    {
        this.context = context;
    }

    public final int getCount()
    {
        return images.size();
    }

    public final PendingImageView getPendingImage(int position)
    {
        return images.get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View view, ViewGroup parentView)
    {
        // Returns the stored view itself and ignores the recycled view, because every item already
        // owns its own view.
        return images.get(position);
    }

    public final void setImages(List<UrlItem> items, int width, int height)
    {
        // Clearing first makes this a full replacement; an empty list leaves the gallery with no
        // items.
        images.clear();

        for(UrlItem item : items)
        {
            PendingImageView imageView = new PendingImageView(context, item.getUrl());
            imageView.setLayoutParams(new Gallery.LayoutParams(width, height));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // the item id is read back on click to open the offer
            imageView.setTag(Integer.valueOf(item.getId()));
            images.add(imageView);
        }

        // Observers are notified only after the list is rebuilt, so the gallery never reads a
        // half-filled list.
        notifyDataSetChanged();
    }
}
