/*
 * Key-value cache contract; put reports whether the value was stored.
 */
package unnamed;

import java.util.Collection;

public interface Cache<K, V> {

    boolean put(K key, V value);

    V get(K key);

    void remove(K key);

    Collection<K> keys();
}
