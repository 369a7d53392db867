package unnamed;

import android.graphics.BitmapFactory;

/**
 * Picks a power-of-two sample size that keeps the decoded image at least the required size.
 */
public final class BitmapSampler {

    /**
     * @param bounds options filled by a bounds-only decode
     * @return the inSampleSize to decode with, 1 or more
     */
    public static int calculate(BitmapFactory.Options bounds, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        while (bounds.outWidth / (sampleSize * 2) >= reqWidth && bounds.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
