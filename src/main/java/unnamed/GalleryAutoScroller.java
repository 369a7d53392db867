/*
 * Runnable that advances a gallery by one item with animation, wrapping to the first item after
 * the last. It then reposts itself on the same handler every five seconds until removed from it.
 */
package unnamed;

import android.os.Handler;

import com.telbevio.sdk.ui.ZeeGallery;

public final class GalleryAutoScroller implements Runnable
{
    private ZeeGallery gallery;
    private Handler handler;

    private GalleryAutoScroller(ZeeGallery gallery, Handler handler)
    {
        this.gallery = gallery;
        this.handler = handler;
    }

    public GalleryAutoScroller(ZeeGallery zeegallery, Handler handler1, byte byte0)
    {
        this(zeegallery, handler1);
    }

    public final void run()
    {
        int position = gallery.getSelectedItemPosition() + 1;
        // Example with 3 items: selected position 2 gives 3, which is not below the count, so
        // selection wraps to 0.
        if(position < gallery.getAdapter().getCount())
        {
            gallery.setSelection(position, true);
        }
        else
        {
            gallery.setSelection(0, true);
        }
        handler.postDelayed(this, 5000L);
    }
}
