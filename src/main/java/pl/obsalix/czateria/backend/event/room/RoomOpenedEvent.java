/*
 * Same shape as RoomClosedEvent: a single Room kept in a final field set at construction.
 */
package pl.obsalix.czateria.backend.event.room;

import pl.obsalix.czateria.backend.api.pojo.Room;

public class RoomOpenedEvent {
    public final Room room;

    public RoomOpenedEvent(Room room) {
        this.room = room;
    }
}
