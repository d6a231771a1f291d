/*
 * Mutable state: an index and a deque of char arrays.
 */
package app.json;

import kotlin.collections.ArrayDeque;

public class BufferContext {

    public int bufferIndex;
    public final ArrayDeque<char[]> charBuffers = new ArrayDeque<>();
}
