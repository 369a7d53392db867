package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes drawable resources downsampled toward a required size.
 */
public final class BitmapHelper {

    /**
     * Reads the bounds first, then decodes with the sample size for reqWidth x reqHeight.
     */
    public static Bitmap decodeScaledBitmap(Resources res, int reqWidth, int reqHeight, int resId,
                                            BitmapFactory.Options options) {
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = BitmapSampler.calculate(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
