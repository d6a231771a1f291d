package pl.obsalix.czateria.backend.service.message.pojo;

import java.util.HashMap;
import java.util.HashSet;

import serialization.Exposed;
import serialization.SerializedKey;

public class ChannelInfo extends UserProfile {

    @Exposed
    @SerializedKey("name")
    private String name;

    @Exposed
    @SerializedKey("id")
    private int id;

    @Exposed
    @SerializedKey("rooms")
    private Room2[] rooms;

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the internal array, so callers' changes to it show up here.
     */
    public final Room2[] getRooms() {
        return this.rooms;
    }

    /**
     * Requires rooms to be non-null. Rooms that share a name collapse to the last one in array
     * order.
     */
    public final HashMap<String, Room2> getRoomsByName() {
        HashMap<String, Room2> result = new HashMap(rooms.length);
        for (Room2 room : rooms) {
            result.put(room.getName(), room);
        }
        return result;
    }

    /**
     * Duplicate names are counted once.
     */
    public final HashSet<String> getRoomNames() {
        HashSet<String> result = new HashSet(rooms.length);
        for (Room2 room : rooms) {
            result.add(room.getName());
        }
        return result;
    }
}
