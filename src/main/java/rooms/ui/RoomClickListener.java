/*
 * Opens a room when its tile is tapped. It records a traffic event tagged with the tile's category
 * slug, the room name slug truncated to 16 and the tile's list type id. It then logs the name and
 * posts a LoginChannelEvent for the room on the default EventBus.
 */
package rooms.ui;

import android.view.View;

import androidx.annotation.NonNull;

import app.events.LoginChannelEvent;

import org.greenrobot.eventbus.EventBus;

import logging.Logger;

import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import app.ui.util.PolishText;

public final class RoomClickListener implements View.OnClickListener {
    public final RoomTileView tile;
    public final Room room;

    public RoomClickListener(RoomTileView tile, Room room) {
        this.room = room;
        this.tile = tile;
    }

    @Override
    public void onClick(@NonNull View v) {
        String categoryName = tile.getCategoryName(room);
        String roomName = PolishText.toSlugTruncated(16, room.getName());
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.ROOMS_CLICK_ROOM_TILE, categoryName, roomName, tile.source.getTrafficId());

        Logger.instance.log("clicked %s", room.getName());

        EventBus.getDefault().post(new LoginChannelEvent(room, false, null));
    }
}
