/*
 * Stand-in, not app code: the empty result a decompiled library task function returns
 * (TaskCallbackListener.apply type 1, failing a TaskCompletionSource); the app builds none.
 */
package internal;

public enum EmptyResult {
    INSTANCE
}
