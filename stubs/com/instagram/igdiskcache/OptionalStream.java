// Stand-in for com.instagram.igdiskcache (see IgDiskCache): a stream of the cache that may be absent.
package com.instagram.igdiskcache;

import java.io.Closeable;

public final class OptionalStream<T extends Closeable> {
    private final T stream;

    OptionalStream(T stream) {
        this.stream = stream;
    }

    public boolean isPresent() {
        return stream != null;
    }

    public T get() {
        return stream;
    }
}
