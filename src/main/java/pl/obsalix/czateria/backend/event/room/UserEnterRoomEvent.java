package pl.obsalix.czateria.backend.event.room;

import pl.obsalix.czateria.backend.service.RoomState;

/**
 * Names both the entering user and the id of the room it entered.
 */
public class UserEnterRoomEvent {
    public final RoomState.User user;
    public final int roomId;

    public UserEnterRoomEvent(RoomState.User user, int roomId) {
        this.user = user;
        this.roomId = roomId;
    }
}
