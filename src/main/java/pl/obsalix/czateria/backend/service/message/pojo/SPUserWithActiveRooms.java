/*
 * Adds to the user record a display name and the list of rooms the user is active in, as read by
 * Gson.
 */
package pl.obsalix.czateria.backend.service.message.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.Set;

public class SPUserWithActiveRooms extends SPUser {

    @SerializedName(value = "name")
    @Expose
    public String userName;

    @SerializedName(value = "rooms")
    @Expose
    public SPRoom[] rooms;

    /**
     * Collects the room names into a set, so a repeated name appears once; rooms must not be null.
     */
    public final Set<String> getRoomNames() {
        final Set<String> set = new HashSet<>(rooms.length);

        for (SPRoom room : rooms) {
            set.add(room.roomName);
        }

        return set;
    }

}
