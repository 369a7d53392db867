/*
 * Caches bitmaps by string key under a byte budget and evicts the bitmap with the fewest recorded
 * hits when space runs out. Each bitmap is held only through a weak reference. LimitedCache tracks
 * sizes through sizeOf and calls removeOldest during put, which here scans hitCounts. get raises a
 * key's count, put resets it to zero and remove drops it.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class BitmapCache extends LimitedCache<String, Bitmap> {

    /**
     * Hit count per key. A key gets a count only after a successful put, and the entry with the
     * smallest count is the next eviction victim.
     */
    private final Map<String, Integer> hitCounts = Collections
            .synchronizedMap(new HashMap<>());


    public BitmapCache(int sizeLimit) {
        super(2000000);
    }

    @Override
    public final Bitmap get(String key) {
        Bitmap bitmap = super.get(key);
        // A cleared weak reference gives null, so a lookup for a collected bitmap adds no hit.
        if (bitmap != null) {
            Integer count = this.hitCounts.get(key);
            if (count != null) {
                this.hitCounts.put(key, count + 1);
            }
        }
        return bitmap;
    }

    @Override
    public final boolean put(String key, Bitmap bitmap) {
        boolean putSuccessfully = super.put(key, bitmap);
        if (putSuccessfully) {
            // New or replaced entries start at zero hits, so a freshly put bitmap ranks low for
            // eviction until it is read.
            this.hitCounts.put(key, 0);
        }
        return putSuccessfully;
    }

    @Override
    protected final Bitmap removeOldest() {
        return this.evictLeastUsed();
    }

    @Override
    public final void remove(String key) {
        Bitmap bitmap = super.get(key);
        if (bitmap != null) {
            this.hitCounts.remove(key);
        }
        super.remove(key);
    }

    @Override
    protected final Reference<Bitmap> createReference(Bitmap value) {
        // A weak reference lets the garbage collector reclaim a bitmap that no other code holds,
        // after which get returns null.
        return new WeakReference<>(value);
    }

    @Override
    protected final int sizeOf(Bitmap value) {
        // Bytes of pixel data: a 100x50 ARGB_8888 bitmap has 400 row bytes, giving 20000.
        return value.getRowBytes() * value.getHeight();
    }

    // drops the entry with the fewest hits and returns its bitmap
    private Bitmap evictLeastUsed() {
        Set<Map.Entry<String, Integer>> counts = this.hitCounts.entrySet();
        String leastUsedKey = null;
        Integer leastUsedHits = null;
        // Iterating a synchronizedMap's entry set needs the map's own lock, or a concurrent put
        // could break the scan.
        synchronized (this.hitCounts) {
            for (Map.Entry<String, Integer> entry : counts) {
                if (leastUsedKey == null) {
                    leastUsedKey = entry.getKey();
                    leastUsedHits = entry.getValue();
                } else {
                    Integer currentHits = entry.getValue();
                    // Strict less-than keeps the first entry met among equal counts, and HashMap
                    // iteration order decides which entry that is.
                    if (currentHits < leastUsedHits) {
                        leastUsedKey = entry.getKey();
                        leastUsedHits = currentHits;
                    }
                }
            }
        }
        // Only the hit count is dropped here; LimitedCache.put takes the returned bitmap out of
        // its size list.
        this.hitCounts.remove(leastUsedKey);
        return super.get(leastUsedKey);
    }
}
