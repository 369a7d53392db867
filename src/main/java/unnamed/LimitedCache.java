/*
 * Adds a total-size limit to ReferenceCache. Counted values are kept in a list, which also holds
 * them strongly, and currentSize is the sum of their sizeOf. put evicts through the subclass's
 * removeOldest until the new value fits.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class LimitedCache<K, V> extends ReferenceCache<K, V> {

    private final List<V> entries = Collections
            .synchronizedList(new LinkedList<>());

    private int currentSize = 0;

    private final int maxSize;


    public LimitedCache(int size) {
        this.maxSize = size;
    }

    @Override
    public boolean put(K key, V value) {
        boolean putSuccessfully = false;
        int valueSize = this.sizeOf(value);
        int sizeLimit = this.maxSize;
        // the key's old value stops counting before the new one is weighed
        this.remove(key);
        // Only a value smaller than the limit is counted. A larger one is still stored by
        // super.put, but put returns false; with a limit of 2000000, a value of exactly 2000000 is
        // not counted.
        if (valueSize < sizeLimit) {
            // evict until the new value fits into the limit
            while (this.currentSize + valueSize > sizeLimit) {
                V leastUsedValue = this.removeOldest();
                // Size is subtracted only for a value found in the list, so one value never lowers
                // the total twice.
                if (this.entries.remove(leastUsedValue)) {
                    this.currentSize -= this.sizeOf(leastUsedValue);
                }
            }
            this.entries.add(value);
            this.currentSize += valueSize;
            putSuccessfully = true;
        }
        super.put(key, value);
        return putSuccessfully;
    }

    @Override
    public void remove(K key) {
        V value = super.get(key);
        // The size is released only while the reference still yields the value and the list holds
        // it.
        if (value != null && this.entries.remove(value)) {
            this.currentSize -= this.sizeOf(value);
        }
        super.remove(key);
    }

    protected abstract int sizeOf(V value);

    protected abstract V removeOldest();
}
