/*
 * Stand-in, not app code: the value a decompiled library cache (callbacks.ResultHolder) keeps,
 * reached only from the merged lambda RoomMessageSender.run; the app builds none.
 */
package model;

public interface Payload {
}
