/*
 * Wraps a cache so put replaces any key the comparator calls equal, not only an equal object. get,
 * remove and keys pass straight through without locking.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;

public final class SynchronizedCache<K, V> implements Cache<K, V> {

    private Cache<K, V> cache;
    private Comparator<K> comparator;


    public SynchronizedCache(Cache<K, V> cache, Comparator<K> comparator) {
        this.cache = cache;
        this.comparator = comparator;
    }

    @Override
    public final boolean put(K key, V value) {
        K oldkey = null;
        // The scan, removal and put hold the cache's lock, so no other put changes the keys while
        // they are scanned.
        synchronized (this.cache) {
            for (K k : this.cache.keys()) {
                // With a case-insensitive comparator, putting "Logo" first removes a stored
                // "logo". If several keys match, the last one found is removed.
                if (this.comparator.compare(key, k) == 0) {
                    oldkey = k;
                }
            }
            // With no match, oldkey stays null and remove is called with null.
            this.cache.remove(oldkey);
            return this.cache.put(key, value);
        }
    }

    @Override
    public final V get(K key) {
        return this.cache.get(key);
    }

    @Override
    public final void remove(K key) {
        this.cache.remove(key);
    }

    @Override
    public final Collection<K> keys() {
        return this.cache.keys();
    }
}
