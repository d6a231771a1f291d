/*
 * Stand-in, not app code: the value a decompiled library connection (callbacks.RoomConnection)
 * caches, reached only from the merged lambdas FetchErrorHandler and TaskCallbackListener.
 */
package callbacks;

public interface ConnectResult {
}
