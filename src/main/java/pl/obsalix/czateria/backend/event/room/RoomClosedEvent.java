/*
 * Holds one Room in a final public field, assigned once by the constructor.
 */
package pl.obsalix.czateria.backend.event.room;

import pl.obsalix.czateria.backend.api.pojo.Room;

public class RoomClosedEvent {
    public final Room room;

    public RoomClosedEvent(Room room) {
        this.room = room;
    }

}
