/*
 * Stores values behind Reference objects made by the subclass, in a synchronized HashMap, so the
 * reference type decides how long entries survive.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ReferenceCache<K, V> implements Cache<K, V> {

    private final Map<K, Reference<V>> references = Collections
            .synchronizedMap(new HashMap<>());


    @Override
    public V get(K key) {
        Reference<V> ref = this.references.get(key);
        // Returns null both for a missing key and for a value already cleared from its reference.
        return ref != null ? ref.get() : null;
    }

    @Override
    public boolean put(K key, V value) {
        this.references.put(key, createReference(value));
        return true;
    }

    @Override
    public void remove(K key) {
        this.references.remove(key);
    }

    @Override
    public final Collection<K> keys() {
        // The returned set is a live view of the map, not a copy, so later puts and removes show
        // through it.
        return this.references.keySet();
    }

    protected abstract Reference<V> createReference(V value);
}
