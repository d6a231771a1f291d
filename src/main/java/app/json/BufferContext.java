package app.json;

import collect.ArrayQueue;

/**
 * Public mutable state: a queue of char arrays and an index, both changed directly by callers.
 */
public class BufferContext {

    public int bufferIndex;
    public final ArrayQueue<char[]> charBuffers = new ArrayQueue<>();
}
