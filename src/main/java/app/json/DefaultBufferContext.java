/*
 * A single shared BufferContext with the default empty state.
 */
package app.json;

public final class DefaultBufferContext extends BufferContext {

    public static final DefaultBufferContext INSTANCE = new DefaultBufferContext();
}
