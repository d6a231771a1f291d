/*
 * An RxJava Action that, when run, opens the room found at the stored index of handler.roomInfo,
 * using the stored isPrivile flag and error callback. The lookup happens at run time, so it sees
 * roomInfo as it is then, not as it was at construction.
 */
package pl.obsalix.czateria.backend.service;

public final class DeferredRoomJoin implements io.reactivex.functions.Action {
    public final ChatServiceHandler handler;
    public final int index;
    public final boolean isPrivile;
    public final RoomErrorHandler callback;

    public DeferredRoomJoin(ChatServiceHandler handler, int index, boolean isPrivile,
                     RoomErrorHandler callback) {
        this.handler = handler;
        this.index = index;
        this.isPrivile = isPrivile;
        this.callback = callback;
    }

    @Override public final void run() {
        handler.openRoom(handler.roomInfo.get(index), isPrivile, callback);
    }
}
