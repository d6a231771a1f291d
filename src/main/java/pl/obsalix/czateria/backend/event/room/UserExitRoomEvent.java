/*
 * Pairs a RoomState.User with an integer room id, and both fields are final and set only through
 * the constructor.
 */
package pl.obsalix.czateria.backend.event.room;

import pl.obsalix.czateria.backend.service.RoomState;

public class UserExitRoomEvent {
    public final RoomState.User user;
    public final int roomId;

    public UserExitRoomEvent(RoomState.User user, int roomId) {
        this.user = user;
        this.roomId = roomId;
    }
}
