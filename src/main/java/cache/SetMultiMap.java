package cache;

import java.util.Set;

/**
 * Synchronized MultiMap that uses a Set to store multiple values per key.
 * @param <K> key
 * @param <V> value
 */
public final class SetMultiMap<K, V> extends SyncMultiMap<K, V, Set<V>> {
}
