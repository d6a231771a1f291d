/*
 * Holds every known room and the groups they are listed under, built from a rooms-list response
 * and refreshed by later ones. updateFromResponses registers rooms by id, keeping the first
 * instance of each and copying new user counts and ports into it, then merges the groups and their
 * room lists; when events are on, it posts the changes over EventBus. A separate favourites list,
 * rooms, is rebuilt from user preferences. It appears as a FAVOURITES group at the front only when
 * it is not empty.
 */
package pl.obsalix.czateria.backend.api.pojo;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import app.chat.bridge.UserPreferences;
import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;
import pl.obsalix.czateria.backend.event.RoomUpdateEvent;
import pl.obsalix.czateria.backend.event.RoomsGroupsListUpdateEvent;
import pl.obsalix.czateria.backend.event.RoomsListUpdateEvent;
import pl.obsalix.czateria.util.StringUtils;

public class RoomsData {
    private final List<RoomsGroup> groups;
    /**
     * Maps each group to its ordered room list. For FAVOURITES the mapped list is the rooms field
     * itself.
     */
    private final Map<RoomsGroup, List<Room>> roomsByGroup;

    public final List<Room> rooms;
    public final Set<Room> roomSet;

    /**
     * Keyed by room id. The instance stored here is the one that later responses update in place.
     */
    private final transient SparseArray<Room> roomsById;
    public final transient List<Room> allRooms;
    public final transient Map<String, Room> roomsByKeyId;
    private final transient Map<Room, RoomsGroup> groupByRoom;

    public RoomsData(RoomsGroupResponse[] rooms, UserPreferences userPreferences) {
        groups = new ArrayList<>();
        roomsByGroup = new HashMap<>();

        this.rooms = new ArrayList<>();
        this.roomSet = new HashSet<>();

        this.roomsById = new SparseArray<>();
        this.allRooms = new ArrayList<>();
        this.roomsByKeyId = new HashMap<>();
        this.groupByRoom = new HashMap<>();

        // No group or list events are posted during this first load, but updateVisibleRooms still
        // posts RoomUpdateEvents for favourites.
        updateFromResponses(rooms, false);
        updateVisibleRooms(userPreferences);
        // Derived fields are set only after every room is registered, so each stored room gets its
        // keyId and flags.
        Room.refreshAll(roomsById);
    }

    /**
     * idx is a room id, the SparseArray key, not a list position.
     */
    public final Room getRoom(int idx) {
        return roomsById.get(idx);
    }

    /**
     * Clears favourites in place, so the list mapped to FAVOURITES empties too. Each former
     * favourite gets a RoomUpdateEvent, and FAVOURITES leaves groups until addDefaultGroup runs
     * again.
     */
    public final void resetRooms() {
        List<Room> oldRooms = new ArrayList<>(rooms);

        rooms.clear();
        roomSet.clear();
        for (Room oldRoom : oldRooms) {
            EventBus.getDefault().post(new RoomUpdateEvent(oldRoom));
        }
        RoomsGroup fGroup = RoomsGroup.FAVOURITES;
        groups.remove(fGroup);
    }

    /**
     * Inserting at position 0 puts FAVOURITES first. Mapping it to rooms keeps the group's list
     * live, and updateVisibleRooms removes it first so it is never added twice.
     */
    public final void addDefaultGroup() {
        RoomsGroup fGroup = RoomsGroup.FAVOURITES;
        groups.add(0, fGroup);
        roomsByGroup.put(fGroup, rooms);
    }

    public final void updateVisibleRooms(UserPreferences userPreferences) {
        resetRooms();

        for (int i = 0; i < roomsById.size(); i++) {
            int key = roomsById.keyAt(i);
            Room rc = roomsById.get(key);
            // Null preferences leave favourites empty, so FAVOURITES is not shown.
            if (userPreferences != null && userPreferences.isFavoriteRoom(rc.getId())) {
                if (!rooms.contains(rc)) {
                    rooms.add(rc);
                    roomSet.add(rc);
                    EventBus.getDefault()
                            .post(new RoomUpdateEvent(rc));
                }
            }
        }

        if (!rooms.isEmpty()) {
            // Sorts by collator comparison of names, so the order follows the collator's language
            // rules rather than raw character codes.
            sortByName(rooms);
            addDefaultGroup();
        }
    }

    public final List<RoomsGroup> getGroups() {
        return new ArrayList<>(groups);
    }

    /**
     * Returns a copy, or an empty list for an unknown group, so callers cannot change the stored
     * lists.
     */
    public final List<Room> getRoomsInGroup(RoomsGroup group) {
        List<Room> list = roomsByGroup.get(group);
        if (list == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(roomsByGroup.get(group));
    }

    public final RoomsGroup getGroupOf(Room room) {
        return groupByRoom.get(room);
    }

    private static int compareByName(Room o1, Room o2) {
        return StringUtils.getCollator().compare(o1.getName(), o2.getName());
    }

    public static void sortByName(List<Room> roomTexts) {
        Collections.sort(roomTexts, RoomsData::compareByName);
    }

    /**
     * Example: a known room with usersCount 10 that comes back with 12 keeps its instance, takes
     * the value 12 and is queued for a RoomUpdateEvent. An unseen room is registered and marks its
     * group as having new rooms. Other fields of known rooms, such as status, are not copied.
     */
    public final void updateFromResponses(RoomsGroupResponse[] roomsGroupResponses, boolean sendUpdateEvents) {
        Set<RoomsGroup> groupsWithNewRooms = new HashSet<>();
        Set<Room> roomsWithNewUserCount = new HashSet<>();
        boolean newRooms = false;
        for (RoomsGroupResponse rgResponse : roomsGroupResponses) {
            for (Room newRoom : rgResponse.getRooms()) {
                Room previousRoom = registerRoom(newRoom);
                if (previousRoom != null) {
                    boolean newPortOrUserCount = previousRoom.usersCount != newRoom.usersCount
                            || previousRoom.serverPort != newRoom.serverPort;

                    previousRoom.usersCount = newRoom.usersCount;
                    previousRoom.serverPort = newRoom.serverPort;
                    if (newPortOrUserCount) {
                        roomsWithNewUserCount.add(previousRoom);
                    }
                } else {
                    newRooms = true;
                    // A fresh RoomsGroup built from the response. It matches the stored group only
                    // through RoomsGroup equality when events are posted.
                    groupsWithNewRooms.add(new RoomsGroup(rgResponse));
                }
            }
        }

        if (newRooms) {
            // allRooms is re-sorted only when it gained rooms.
            sortByName(this.allRooms);
        }

        boolean newGroups = false;

        for (RoomsGroupResponse rgResponse : roomsGroupResponses) {
            // A null result means the group was just added, which triggers the group-list event.
            RoomsGroup group = findOrAddGroup(rgResponse);
            if (group == null) {
                newGroups = true;
            }
        }

        if (sendUpdateEvents) {
            postUpdateEvents(groupsWithNewRooms, roomsWithNewUserCount, newGroups);
        }
    }

    private void postUpdateEvents(Set<RoomsGroup> groupsWithNewRooms, Set<Room> roomsWithNewUserCount, boolean newGroups) {
        // Posted sticky, so subscribers that register later still receive the latest group list.
        if (newGroups) {
            EventBus.getDefault().postSticky(new RoomsGroupsListUpdateEvent(getGroups()));
        }
        for (RoomsGroup group : groupsWithNewRooms) {
            EventBus.getDefault().post(new RoomsListUpdateEvent(getRoomsInGroup(group), group));
        }
        for (Room room : roomsWithNewUserCount) {
            EventBus.getDefault().post(new RoomUpdateEvent(room));
        }
    }

    // returns the already known room with the same id, or null if the room was added now
    private Room registerRoom(Room newRoom) {
        // The first instance seen for an id is kept, and later copies are read only for counts and
        // ports.
        Room previousRoom = roomsById.get(newRoom.getId());
        if (previousRoom == null) {
            roomsById.put(newRoom.getId(), newRoom);
            // roomsByKeyId is filled with the room name as its key.
            roomsByKeyId.put(newRoom.getName(), newRoom);
            allRooms.add(newRoom);
        }
        return previousRoom;
    }

    // returns the already known group, or null if the group was added now
    private RoomsGroup findOrAddGroup(RoomsGroupResponse rgResponse) {
        RoomsGroup group = new RoomsGroup(rgResponse);

        RoomsGroup foundGroup = null;
        // The lookup relies on RoomsGroup equality. A group already present is never re-added, and
        // its room list only gains the rooms it lacks.
        int groupPos = groups.indexOf(group);
        if (groupPos != -1) {
            foundGroup = groups.get(groupPos);
            List<Room> knownList = roomsByGroup.get(foundGroup);
            for (Room room : rgResponse.getRooms()) {
                Room known = this.roomsById.get(room.getId());
                // Nothing is removed here, so rooms missing from a newer response stay listed. A
                // group with no mapped list gains nothing.
                if (knownList != null && !knownList.contains(known)) {
                    knownList.add(known);
                    if (foundGroup.getId() != -1) {
                        groupByRoom.put(known, foundGroup);
                    }
                }
            }
        }
        if (foundGroup == null) {
            // A group with id -1 goes to the front of groups and is never recorded as any room's
            // group in groupByRoom.
            if (group.getId() == -1) {
                groups.add(0, group);
            } else {
                groups.add(group);
            }
            List<Room> roomList = new ArrayList<>();
            roomsByGroup.put(group, roomList);
            for (Room room : rgResponse.getRooms()) {
                // Stores the registered instances, which registerRoom has already put in roomsById
                // for every room in this response.
                roomList.add(this.roomsById.get(room.getId()));
            }
            if (group.getId() != -1) {
                for (Room room : rgResponse.getRooms()) {
                    groupByRoom.put(room, group);
                }
            }
        }

        return foundGroup;
    }
}
