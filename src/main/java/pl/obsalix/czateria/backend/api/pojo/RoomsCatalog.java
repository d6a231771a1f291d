/*
 * Holds the rooms sent by the server in several indexes (by id, by name, by group, and a flat list
 * sorted by name) plus the user's favourites. The constructor merges the first response without
 * posting list events, marks favourites from preferences, then sets each room's key to its id as
 * text. Later responses go through updateRooms, which adds unseen rooms and groups and copies user
 * counts and status onto known rooms, so each Room object stays the one first stored. With notify
 * set it posts events for a changed group list, groups that gained rooms, and rooms whose count or
 * status changed.
 */
package pl.obsalix.czateria.backend.api.pojo;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.chat.bridge.UserPreferences;

import pl.obsalix.czateria.backend.event.RoomsGroupsListUpdateEvent;
import pl.obsalix.czateria.backend.event.RoomUpdateEvent;
import pl.obsalix.czateria.backend.event.RoomsListUpdateEvent;

import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;

import org.greenrobot.eventbus.EventBus;

public final class RoomsCatalog {

    /**
     * Group display order; a group with id -1 is inserted first, and updateFavourites puts
     * FAVOURITES ahead of everything when there are favourites.
     */
    public final ArrayList<RoomsGroup> groups;
    /**
     * Rooms per group, holding the same Room objects as roomsById; FAVOURITES maps to the
     * favouriteRooms list itself.
     */
    public final HashMap<RoomsGroup, List<Room>> groupedRooms;
    public final ArrayList<Room> favouriteRooms;
    /**
     * Kept in step with favouriteRooms for fast membership tests; both are cleared and filled
     * together.
     */
    public final HashSet<Room> favouriteRoomSet;

    /**
     * Main index; updateRooms looks incoming rooms up here, and the other indexes hold the same
     * objects. Marked transient like the three after it, so Java serialization and default Gson
     * skip these derived indexes.
     */
    public transient final SparseArray<Room> roomsById;
    /**
     * Every known room, sorted by name again whenever rooms are added.
     */
    public transient final ArrayList<Room> roomsList;
    public transient final HashMap<String, Room> roomsByName;
    /**
     * Room to group, filled only for groups whose id is not -1.
     */
    public transient final HashMap<Room, RoomsGroup> roomGroups;

    public RoomsCatalog(RoomsGroupResponse[] groupList, UserPreferences preferences) {
        super();

        this.groups = new ArrayList<>();
        this.groupedRooms = new HashMap<>();
        this.favouriteRooms = new ArrayList<>();
        this.favouriteRoomSet = new HashSet<>();

        this.roomsById = new SparseArray<>();
        this.roomsList = new ArrayList<>();
        this.roomsByName = new HashMap<>();
        this.roomGroups = new HashMap<>();

        // notify is false here, so building the catalog posts no list events; updateFavourites
        // still posts a RoomUpdateEvent for each favourite.
        updateRooms(groupList, false);
        updateFavourites(preferences);

        // Only rooms present at this point get their key replaced, for example id 42 gives "42";
        // rooms added by later updateRooms calls keep the key from the response.
        for (int i = 0; i < roomsById.size(); i++) {
            Room value = roomsById.get(roomsById.keyAt(i));
            value.keyId = String.valueOf(value.id);
        }

    }

    /**
     * Returns a copy, empty for an unknown group, so changes to the returned list do not reach the
     * catalog.
     */
    public final ArrayList<Room> getRoomsInGroup(final RoomsGroup group) {
        return this.groupedRooms.get(group) == null ? new ArrayList<>()
                : new ArrayList<>(this.groupedRooms.get(group));
    }

    public final ArrayList<RoomsGroup> getGroups() {
        return new ArrayList<>(this.groups);
    }

    /**
     * Rebuilds favourites from scratch: clears them, then walks every room by id and adds each
     * whose id is in the preference's favourite ids, posting a RoomUpdateEvent for it. With null
     * prefs no room qualifies, so favourites end up empty.
     */
    public final void updateFavourites(final UserPreferences prefs) {
        clearFavourites();

        for (int i = 0; i < this.roomsById.size(); i++) {
            final Room room = this.roomsById.get(this.roomsById.keyAt(i));
            // Oznaczamy pokoj za ulubiony.
            if (prefs != null) {
                if (prefs.getFavoriteRoomIds().contains(room.getId()) && !this.favouriteRooms.contains(room)) {
                    this.favouriteRooms.add(room);
                    this.favouriteRoomSet.add(room);
                    EventBus.getDefault().post(new RoomUpdateEvent(room));
                }
            }
        }

        // The group is added only when it has rooms, sorted by name and placed first; when empty
        // it stays out of groups, since clearFavourites already removed it.
        if (!this.favouriteRooms.isEmpty()) {
            Collections.sort(this.favouriteRooms, new RoomNameComparator());
            RoomsGroup favourites = RoomsGroup.FAVOURITES;
            groups.add(0, favourites);
            // Maps to the live favouriteRooms list, so a later clear also empties what this entry
            // returns.
            groupedRooms.put(favourites, favouriteRooms);
        }
    }

    public final void clearFavourites() {
        // Copied first because the list is cleared before the events go out, so listeners already
        // see each room as no longer a favourite.
        final ArrayList<Room> oldFavourites = new ArrayList<>(this.favouriteRooms);
        this.favouriteRooms.clear();
        this.favouriteRoomSet.clear();
        for (final Room r : oldFavourites) {
            EventBus.getDefault().post(new RoomUpdateEvent(r));
        }
        // Only groups loses FAVOURITES here; its groupedRooms entry stays and points at the
        // now-empty list.
        this.groups.remove(RoomsGroup.FAVOURITES);
    }

    /** Drops the FAVOURITES group once its last room is gone. */
    public final void removeFavoritesGroup() {
        this.groups.remove(RoomsGroup.FAVOURITES);
        this.groupedRooms.remove(RoomsGroup.FAVOURITES);
    }

    /**
     * Merges one response in two passes, rooms first and then groups, so group lists can point at
     * the stored Room objects.
     */
    public final void updateRooms(final RoomsGroupResponse[] groupList, final boolean notify) {
        final HashSet<RoomsGroup> modifiedGroups = new HashSet<>();
        final HashSet<Room> modifiedRooms = new HashSet<>();
        boolean hasNewRooms = false;

        for (final RoomsGroupResponse response : groupList) {
            for (final Room room : response.getRooms()) {
                // The id lookup decides whether the incoming object is stored as new or only used
                // to update the room already held.
                final Room oldRoom = this.roomsById.get(room.id);

                if (oldRoom == null) {
                    this.roomsById.put(room.id, room);
                    this.roomsByName.put(room.name, room);
                    this.roomsList.add(room);
                }

                if (oldRoom != null) {
                    // Example: stored 10 users, incoming 12, same status: counts are copied and
                    // the room is queued for a RoomUpdateEvent; with equal values they are still
                    // copied but nothing is queued.
                    boolean isChanged = oldRoom.getUsersCount() != room.getUsersCount() || oldRoom.getStatus() != room.getStatus();

                    oldRoom.setUsersCount(room.getUsersCount());
                    oldRoom.setStatus(room.getStatus());

                    if (isChanged) {
                        modifiedRooms.add(oldRoom);
                    }
                } else {
                    hasNewRooms = true;
                    // A fresh RoomsGroup stands for the group; equality by id makes repeats in the
                    // same response collapse in the set.
                    modifiedGroups.add(new RoomsGroup(response));
                }
            }
        }

        if (hasNewRooms) {
            // Count and status updates leave names unchanged, so the list needs sorting only when
            // rooms were added.
            Collections.sort(this.roomsList, new RoomNameComparator());
        }

        boolean changedGroups = false;
        for (final RoomsGroupResponse response : groupList) {
            // Built fresh for each response entry; equals compares only id, so indexOf finds the
            // stored group when there is one.
            RoomsGroup group = new RoomsGroup(response);
            RoomsGroup originalGroup = null;

            // A group already present keeps its stored room list, which gains any new rooms.
            int index = this.groups.indexOf(group);
            if (index != -1)
                originalGroup = this.groups.get(index);

            if (originalGroup == null) {
                // Group id -1 goes to the front of the list and, below, gets no roomGroups
                // entries.
                if (group.getId() == -1) {
                    groups.add(0, group);
                } else {
                    this.groups.add(group);
                }

                List<Room> rooms = new ArrayList<>();
                this.groupedRooms.put(group, rooms);

                List<Room> responseRooms = response.getRooms();
                for (final Room r : responseRooms) {
                    // Takes the stored object by id, which is the incoming one for a new room and
                    // the earlier one for a known room.
                    rooms.add(roomsById.get(r.id));
                }

                if (group.getId() != -1) {
                    for (final Room r : responseRooms) {
                        this.roomGroups.put(r, group);
                    }
                }
            } else {
                List<Room> rooms = this.groupedRooms.get(originalGroup);
                for (final Room r : response.getRooms()) {
                    final Room stored = roomsById.get(r.id);
                    // Checking the stored object stops a room from being listed twice when a
                    // response repeats it.
                    if (!rooms.contains(stored)) {
                        rooms.add(stored);
                        if (originalGroup.getId() != -1) {
                            this.roomGroups.put(stored, originalGroup);
                        }
                    }
                }
            }

            // Only a group not seen before changes the group list; rooms added to an existing
            // group are reported through modifiedGroups instead.
            if (originalGroup == null) {
                changedGroups = true;
            }
        }

        // Powiadomiamy controllery o zmianach w katalogu generujac eventy
        if (notify) {
            if (changedGroups) {
                // Posted sticky, so a subscriber that registers later still receives the latest
                // group list.
                EventBus.getDefault().postSticky(new RoomsGroupsListUpdateEvent(getGroups()));
            }
            for (RoomsGroup group : modifiedGroups) {
                // Each event carries a fresh copy of that group's rooms.
                EventBus.getDefault().post(new RoomsListUpdateEvent(getRoomsInGroup(group), group));
            }
            for (Room room : modifiedRooms) {
                EventBus.getDefault().post(new RoomUpdateEvent(room));
            }
        }
    }

}
