/*
 * Runnable that sets a decoded bitmap as the gallery's background drawable. BitmapLoadTask creates
 * it and posts it to the main looper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.telbevio.sdk.ui.ZeeGallery;

final class BackgroundSetter implements Runnable
{
    private final Bitmap bitmap;
    private BitmapLoadTask task;
    private final ZeeGallery gallery;

    BackgroundSetter(BitmapLoadTask bitmaploadtask, ZeeGallery zeegallery, Bitmap bitmap1)
    {
        task = bitmaploadtask;
        gallery = zeegallery;
        bitmap = bitmap1;
    }

    public final void run()
    {
        // The drawable is built with the task's resources so it takes their display density. This
        // touches a view, so it must run on the UI thread.
        gallery.setBackgroundDrawable(new BitmapDrawable(task.resources, bitmap));
    }
}
