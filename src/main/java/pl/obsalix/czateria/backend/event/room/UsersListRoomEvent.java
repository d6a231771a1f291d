/*
 * Carries only an integer room id, fixed in a final field at construction.
 */
package pl.obsalix.czateria.backend.event.room;

public class UsersListRoomEvent {
    public final int roomId;

    public UsersListRoomEvent(int roomId) {
        this.roomId = roomId;
    }
}
