/*
 * Tracks the open rooms, keyed by room id in insertion order, plus a set of unread priv names;
 * Gson writes both under short names. The ChatServiceBase bus posts RoomOpenedEvent and
 * RoomClosedEvent and owns the reconnect list that adding a room checks and trims. setService must
 * run before any method that reaches bus, and again after deserialization. Lookups by username
 * scan the rooms in map order and return the first match.
 */
package pl.obsalix.czateria.backend.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.event.room.RoomClosedEvent;
import pl.obsalix.czateria.backend.event.room.RoomOpenedEvent;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OpenedRoomsManager {

    /**
     * Gson reads and writes the JSON keys a and b, so changing these names changes the stored
     * format.
     */
    @Expose
    @SerializedName("a")
    private final LinkedHashMap<Integer, RoomState> openedRooms = new LinkedHashMap<>();
    @Expose
    @SerializedName("b")
    private final Set<String> unreadPrivsNames = new HashSet<>();
    public ChatServiceBase bus;

    /**
     * Returns true only when the room was new. An existing room is just marked connected again. In
     * both paths the id is dropped from the bus reconnect list if present, and a new room found on
     * that list starts out connected.
     */
    public boolean addOrUpdateRoom(Room room) {
        RoomState existing = getRoom(room.getId());
        if (existing != null) {
            existing.setConnected(true);
            if (bus.isChannelInReconnectList(room.getId())) {
                bus.removeFromReconnectList(room.getId());
            }
            return false;
        } else {
            RoomState newState = new RoomState(room, bus);
            // Rebuilding the map puts the new room first. With rooms 5 and 8 open, adding 3 gives
            // the order 3, 5, 8; a plain put would have appended 3 at the end.
            LinkedHashMap<Integer, RoomState> previous = new LinkedHashMap<>(openedRooms);
            if (bus.isChannelInReconnectList(room.getId())) {
                newState.setConnected(true);
                bus.removeFromReconnectList(room.getId());
            }
            openedRooms.clear();
            openedRooms.put(room.getId(), newState);
            openedRooms.putAll(previous);
            bus.postEvent(new RoomOpenedEvent(room));
            return true;
        }
    }

    @Nullable
    public RoomState findRoomByUsername(String username) {
        for (RoomState rs : openedRooms.values()) {
            if (rs.getUser(username) != null) return rs;
        }
        return null;
    }

    @Nullable
    public RoomState.User findPrivByUsername(String username) {
        for (RoomState rs : openedRooms.values()) {
            RoomState.User priv = rs.getUser(username);
            if (priv != null) {
                return priv;
            }
        }
        return null;
    }

    public Collection<RoomState> getRooms() {
        return openedRooms.values();
    }

    public LinkedHashMap<Integer, RoomState> getOpenedRoomsMap() {
        return openedRooms;
    }

    public RoomState getRoom(@NonNull Integer roomId) {
        return openedRooms.get(roomId);
    }

    /**
     * Returns per for the first matching user across the rooms, or -1 when no room lists that
     * username.
     */
    public int getPermission(@Nullable String username) {
        RoomState.User priv = findPrivByUsername(username);
        if (priv != null) {
            return priv.per;
        }
        return -1;
    }

    /**
     * True only when the user in the given room has per equal to 2; a missing user counts as -1.
     */
    public boolean isAcceptedInRoom(String username, Integer roomId) {
        RoomState room = getRoom(roomId);
        RoomState.User priv = room.getUser(username);
        return (priv != null ? priv.per : -1) == 2;
    }

    /**
     * RoomClosedEvent is posted only when the id was actually open, so closing an unknown or
     * already closed id does nothing.
     */
    public void closeRoom(@NonNull Integer roomId) {
        RoomState state = openedRooms.remove(roomId);
        if (state != null) {
            bus.postEvent(new RoomClosedEvent(state.getRoom()));
        }
    }

    /**
     * Also points every stored RoomState at the new service, so all rooms post through the same
     * bus.
     */
    public void setService(ChatServiceBase service) {
        this.bus = service;
        for (RoomState rs : openedRooms.values()) rs.bus = service;
    }

    public void publishUserLists() {
        for (RoomState rs : openedRooms.values()) {
            rs.publishUserList();
        }
    }

}
