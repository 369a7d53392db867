/*
 * Decodes a resource bitmap scaled to a requested size off the UI thread, then hands it to
 * BackgroundSetter, which sets it as the gallery's background on the main looper. The gallery is
 * held only through a weak reference, so a gallery collected during decoding gets no update.
 * Callers pass three Integer arguments in order: resource id, width, height.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.telbevio.sdk.ui.ZeeGallery;

import java.lang.ref.WeakReference;

public final class BitmapLoadTask extends AsyncTask
{
    Resources resources;
    private final WeakReference<ZeeGallery> galleryRef;
    private BitmapFactory.Options options = new BitmapFactory.Options();

    protected final Object doInBackground(Object... aobj)
    {
        // Varargs arrive as Object[]. Copying into Integer[] throws ArrayStoreException for any
        // non-Integer argument, and fewer than three arguments fail at the index reads below.
        Integer ainteger[] = java.util.Arrays.copyOf(aobj, aobj.length, Integer[].class);
        Thread thread = Thread.currentThread();
        thread.setName("BitmapWorkerTask");
        int resourceId = ainteger[0].intValue();
        int width = ainteger[1].intValue();
        int height = ainteger[2].intValue();
        return BitmapHelper.decodeScaledBitmap(resources, width, height, resourceId, options);
    }

    protected final void onPostExecute(Object obj)
    {
        Bitmap bitmap = (Bitmap)obj;
        if(galleryRef != null && bitmap != null)
        {
            ZeeGallery gallery = galleryRef.get();
            if(gallery != null)
            {
                Handler handler = new Handler(Looper.getMainLooper());
                BackgroundSetter runnable = new BackgroundSetter(this, gallery, bitmap);
                handler.post(runnable);
            }
        }
    }

    public BitmapLoadTask(Resources resources1, ZeeGallery zeegallery)
    {
        resources = resources1;
        galleryRef = new WeakReference(zeegallery);
    }
}
