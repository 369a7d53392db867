/*
 * Opens the single-offer screen for a tapped gallery item. The offer id passed along is the one
 * ImageGalleryAdapter stored as that image's tag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbevio.sdk.activity.SingleOfferActivity;
import com.telbevio.sdk.fragment.ZeeGalleryFragment;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
    private final Context context;
    private ZeeGalleryFragment fragment;

    public GalleryItemClickListener(ZeeGalleryFragment zeeGalleryFragment, Context context)
    {
        fragment = zeeGalleryFragment;
        this.context = context;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        Intent intent = new Intent(context, SingleOfferActivity.class);
        // The tag is the Integer set in ImageGalleryAdapter.setImages. The position indexes the
        // same list the gallery displays, so it matches the tapped view.
        intent.putExtra("OFFER_ID", (Integer)ZeeGalleryFragment.getAdapter(fragment).getPendingImage(position).getTag());
        fragment.startActivity(intent);
    }
}
