package app.callbacks;

import pl.obsalix.czateria.backend.api.pojo.Room;
import app.chat.bridge.ServiceClient;
import logging.Logger2;
import rooms.RoomListener;

/**
 * accept handles a failed room entry. (The merged class also held a render-error report of
 * Firebase in-app messaging, a library piece the app does not build.)
 */
public final class RoomEnterCallback implements io.reactivex.functions.Consumer {
    public final Object owner;
    public final Object room;
    public final Object source;

    public RoomEnterCallback(Object owner, Object room, Object source) {
        this.owner = owner;
        this.room = room;
        this.source = source;
    }

    @Override
    public void accept(Object obj) {
        ServiceClient serviceListAdapter = (ServiceClient) this.owner;
        Room room = (Room) this.room;
        RoomListener loadListener = (RoomListener) this.source;
        Throwable error = (Throwable) obj;
        // The listener receives the error before the service is told that entry failed.
        Logger2.tree.error("enter - error: %d %s", room.getId(), room.getName());
        loadListener.onError(error);

        serviceListAdapter.markRoomAsNotActive(room.getId());
    }
}
