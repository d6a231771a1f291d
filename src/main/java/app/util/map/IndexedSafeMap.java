package app.util.map;

import java.util.HashMap;

/**
 * Map który umożliwia znalezienie elementu po jego kluczu w czasie O(1).
 * Element w mapie muszą być unikalne, ponieważ są trzymane w mapie (HashMap)
 */
public final class IndexedSafeMap<K, V> extends SafeIterableMap<K, V> {

    /**
     * findEntry looks keys up here instead of walking the list, so every key in the list must also
     * be in this index.
     */
    public final HashMap<K, Entry<K, V>> index;

    public IndexedSafeMap() {
        index = new HashMap<>();
    }

    @Override
    public final Entry<K, V> findEntry(K k) {
        return index.get(k);
    }

    @Override
    public final V remove(K key) {
        // The index entry is dropped only after super.remove, because super.remove finds the entry
        // through this index.
        V oldValue = super.remove(key);
        index.remove(key);
        return oldValue;
    }
}
