/*
 * Toggles a room's favorite state when its star is tapped. The favorite flag is fixed when
 * RoomTileView binds the tile, so one listener instance only adds or only removes. Either branch
 * records a traffic event and writes the updated favorite id set to the session preferences. It
 * then edits the shared rooms catalog held by SessionManager and posts EventBus updates for the
 * room and for the favorites group. The RoomUpdateEvent makes the matching RoomTileView rebind
 * with a new listener carrying the flipped flag; a missing preferences object leaves the catalog
 * alone and shows an error toast.
 */
package rooms.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.backend.event.RoomUpdateEvent;
import pl.obsalix.czateria.backend.event.RoomsGroupsListUpdateEvent;
import pl.obsalix.czateria.backend.event.RoomsListUpdateEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import logging.Logger;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.pojo.RoomNameComparator;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.chat.bridge.UserPreferences;

import app.ui.util.PolishText;

public final class FavoriteClickListener implements View.OnClickListener {
    public final Room room;
    public final RoomTileView tile;
    /**
     * True when the room was a favorite at bind time: true means a click removes it, and false
     * means a click adds it.
     */
    public final boolean favorite;

    public FavoriteClickListener(RoomTileView tile, Room room, boolean favorite) {
        this.tile = tile;
        this.room = room;
        this.favorite = favorite;
    }

    @Override
    public void onClick(View v) {

        RoomTileView.RoomListType trafficType = tile.source;
        String categoryName = tile.getCategoryName(room);
        String roomName = PolishText.toSlugTruncated(16, room.getName());

        boolean updated = false;
        if (!this.favorite) {
            TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.ROOMS_CLICK_ROOM_TILE_STAR, categoryName, roomName, trafficType.getTrafficId());
            AppUtils.checkMainThread();
            SessionManager sessionManager = SessionManager.instance;
            AppUtils.checkMainThread();
            UserPreferences preferences = sessionManager.preferencesLoader.session;
            if (preferences != null) {
                // The id is added to the returned set, and the whole set is saved as one
                // comma-joined string under FAVORITE_ROOMS. For example, ids 3 and 7 plus room 12
                // give "3,7,12" in the set's iteration order. Adding an id that is already present
                // changes nothing but still saves.
                HashSet<Integer> favoriteIds = (HashSet<Integer>) preferences.getFavoriteRoomIds();
                favoriteIds.add(room.getId());
                preferences.savePreference("FAVORITE_ROOMS", TextUtils.join(",", favoriteIds));
                updated = true;
            } else {
                Logger.logException(new Exception("activePreferences is null - probably user returned to killed app without internet connection"));
                updated = false;
            }
            if (updated) {
                RoomsCatalog catalog = sessionManager.roomsGroups;
                ArrayList<Room> favoriteRooms = catalog.favouriteRooms;
                // The preference is saved even when the catalog already lists the room; in that
                // case no event is posted and the list is not resorted.
                if (!favoriteRooms.contains(room)) {
                    favoriteRooms.add(room);
                    catalog.favouriteRoomSet.add(room);
                    Collections.sort(favoriteRooms, new RoomNameComparator());
                    EventBus.getDefault().post(new RoomUpdateEvent(room));
                    if (favoriteRooms.size() == 1) {
                        // first favorite: the favorites group appears in front of the others
                        RoomsGroup favoritesGroup = RoomsGroup.FAVOURITES;
                        catalog.groups.add(0, favoritesGroup);
                        // The group maps to the same list object as catalog.favouriteRooms, so
                        // later additions appear in the group without inserting it again.
                        catalog.groupedRooms.put(favoritesGroup, catalog.favouriteRooms);
                        EventBus.getDefault().post(new RoomsGroupsListUpdateEvent(catalog.getGroups()));
                    } else {
                        RoomsGroup favoritesGroup = RoomsGroup.FAVOURITES;
                        EventBus.getDefault().post(new RoomsListUpdateEvent(catalog.getRoomsInGroup(favoritesGroup), favoritesGroup));
                    }
                }
            }
            // updated is false only when preferences were null, and in that case the catalog was
            // left untouched.
            if (!updated) {
                Toast.makeText(tile.getContext(), R.string.favorite_add_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.ROOMS_CLICK_ROOM_TILE_UNSTAR, categoryName, roomName, trafficType.getTrafficId());
            AppUtils.checkMainThread();
            SessionManager sessionManager = SessionManager.instance;
            AppUtils.checkMainThread();
            UserPreferences preferences = sessionManager.preferencesLoader.session;
            if (preferences != null) {
                HashSet<Integer> favoriteIds = (HashSet<Integer>) preferences.getFavoriteRoomIds();
                // Removing an id that is not in the set changes nothing, but the set is still
                // saved.
                favoriteIds.remove(room.getId());
                preferences.savePreference("FAVORITE_ROOMS", TextUtils.join(",", favoriteIds));
                updated = true;
            } else {
                Logger.logException(new Exception("activePreferences is null - probably user returned to killed app without internet connection"));
                updated = false;
            }
            if (updated) {
                RoomsCatalog catalog = sessionManager.roomsGroups;
                ArrayList<Room> favoriteRooms = catalog.favouriteRooms;
                if (favoriteRooms.contains(room)) {
                    favoriteRooms.remove(room);
                    catalog.favouriteRoomSet.remove(room);
                    EventBus.getDefault().post(new RoomUpdateEvent(room));
                    // When the last favorite goes, the group is removed and a groups-list event is
                    // posted instead of the per-group room list event.
                    if (favoriteRooms.isEmpty()) {
                        catalog.removeFavoritesGroup();
                        EventBus.getDefault().post(new RoomsGroupsListUpdateEvent(catalog.getGroups()));
                    } else {
                        RoomsGroup favoritesGroup = RoomsGroup.FAVOURITES;
                        EventBus.getDefault().post(new RoomsListUpdateEvent(catalog.getRoomsInGroup(favoritesGroup), favoritesGroup));
                    }
                }
            }
            if (!updated) {
                Toast.makeText(tile.getContext(), R.string.favorite_remove_error, Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every path, including failures, so the binding is refreshed with the same room
        // whatever happened above.
        tile.binding.setRoom(room);
    }
}
