/*
 * Holds a channel's name, id and room list as read from JSON, on top of the UserProfile fields it
 * inherits, and builds lookup views of the rooms.
 */
package pl.obsalix.czateria.backend.service.message.pojo;

import java.util.HashMap;
import java.util.HashSet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelInfo extends UserProfile {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("rooms")
    private Room2[] rooms;

    public final String getName() {
        return this.name;
    }

    public final Room2[] getRooms() {
        return this.rooms;
    }

    /**
     * Builds a fresh map keyed by room name on each call; when two rooms share a name the later
     * one in the array wins, and a null rooms array throws.
     */
    public final HashMap<String, Room2> getRoomsByName() {
        HashMap<String, Room2> result = new HashMap(rooms.length);
        for (Room2 room : rooms) {
            result.put(room.getName(), room);
        }
        return result;
    }

    /**
     * Collects room names into a new set, so duplicate names appear once.
     */
    public final HashSet<String> getRoomNames() {
        HashSet<String> result = new HashSet(rooms.length);
        for (Room2 room : rooms) {
            result.add(room.getName());
        }
        return result;
    }
}
