/*
 * Event holding the user's data, the room name and whether the user is a friend or an enemy. Only
 * userData and isFriend are public for listeners to read.
 */
package pl.obsalix.czateria.backend.event.friendenemy;

import pl.obsalix.czateria.backend.service.FriendsEnemiesState;

/**
 * Event informs that friend or enemy has exit specified room.
 */
public class FriendEnemyExitRoomEvent {
    public final FriendsEnemiesState.UserData userData;
    private final String roomName;
    /**
     * Marks whether the user came from the friends side or the enemies side.
     */
    public final boolean isFriend;

    public FriendEnemyExitRoomEvent(FriendsEnemiesState.UserData userData, String roomName, boolean isFriend) {
        this.userData = userData;
        this.roomName = roomName;
        this.isFriend = isFriend;
    }

}
