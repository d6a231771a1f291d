/*
 * Wraps a single Room; toString prints it as " {room=...}".
 */
package pl.obsalix.czateria.backend.event;

import pl.obsalix.czateria.backend.api.pojo.Room;

public class RoomUpdateEvent {

    public final Room room;

    public RoomUpdateEvent(Room room) {
        this.room = room;
    }

    @Override
    public String toString() {
        return " {room=" + room +
                '}';
    }
}
