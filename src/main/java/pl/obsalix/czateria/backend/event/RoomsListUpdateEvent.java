package pl.obsalix.czateria.backend.event;

import java.util.List;

import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;

/**
 * Provides list of rooms and group/tab to which they were loaded.
 */
public class RoomsListUpdateEvent {

    public final List<Room> rooms;
    public final RoomsGroup group;

    public RoomsListUpdateEvent(List<Room> rooms, RoomsGroup roomsGroup) {
        this.rooms = rooms;
        this.group = roomsGroup;
    }

    @Override
    public String toString() {
        // Needs a non-null group; the rooms are not printed.
        return group.getName();
   }
}
