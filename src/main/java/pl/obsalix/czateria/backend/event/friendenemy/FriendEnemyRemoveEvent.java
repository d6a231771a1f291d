package pl.obsalix.czateria.backend.event.friendenemy;

import pl.obsalix.czateria.backend.service.FriendsEnemiesState;

/**
 * Event informs that friend or enemy has been removed.
 * Provides information what user has been removed and his friend/enemy status
 */
public class FriendEnemyRemoveEvent {
    public final FriendsEnemiesState.UserData userData;
    public final boolean isFriend;

    /**
     * The parameter named user is stored as userData. toString prints it under the label "user".
     */
    public FriendEnemyRemoveEvent(FriendsEnemiesState.UserData user, boolean isFriend) {
        this.userData = user;
        this.isFriend = isFriend;
    }

    @Override
    public String toString() {
        // The label "user" here refers to the userData field.
        return "FriendEnemyRemoveEvent{" +
                "user=" + userData +
                ", isFriend=" + isFriend +
                '}';
    }
}
