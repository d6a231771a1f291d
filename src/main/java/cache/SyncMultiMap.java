/*
 * Wraps a raw HashMap, held in the public map field, whose values are whole per-key collections of
 * type C. Each Map method delegates to it while holding the wrapper's monitor, so calls through
 * these methods run one at a time. entrySet, keySet and values return the HashMap's own live
 * views, so iterating them afterwards happens outside that lock. map has no initializer here and
 * must be assigned before any call.
 */
package cache;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A synchronized map wrapper that associates each key with a collection of values.
 * @param <K> key
 * @param <V> value
 * @param <C> value collection
 */
public abstract class SyncMultiMap<K, V, C extends Collection<V>> implements Map {
    public HashMap map;

    @Override
    public final synchronized C get(Object key) {
        return (C) map.get(key);
    }

    @Override
    public final synchronized void clear() {
        map.clear();
    }

    @Override
    public final synchronized boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public final synchronized boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public final synchronized Set<Entry<K, C>> entrySet() {
        return map.entrySet();
    }

    @Override
    public final synchronized boolean equals(Object o) {
        return map.equals(o);
    }

    @Override
    public final synchronized int hashCode() {
        return map.hashCode();
    }

    @Override
    public final synchronized boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final synchronized Set<K> keySet() {
        return map.keySet();
    }

    @Override
    public final synchronized C put(Object key, Object value) {
        // Replaces the key's whole collection rather than adding one value to it, and returns the
        // previous collection or null.
        return (C) map.put(key, (C) value);
    }

    @Override
    public final synchronized void putAll(Map m) {
        map.putAll(m);
    }

    @Override
    public final synchronized C remove(Object key) {
        return (C) map.remove(key);
    }

    @Override
    public final synchronized int size() {
        return map.size();
    }

    @Override
    public final synchronized Collection<C> values() {
        return map.values();
    }
}
