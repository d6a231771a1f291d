/*
 * Holds a concurrent map with initial capacity 16 and an empty generic key type.
 */
package app.json;

import java.util.concurrent.ConcurrentHashMap;

public final class BufferCache {

    public BufferCache() {}

    public final ConcurrentHashMap cache = new ConcurrentHashMap(16);

    public static final class CacheKey<T> {
    }
}
