package pl.obsalix.czateria.backend.event.friendenemy;

import pl.obsalix.czateria.backend.service.FriendsEnemiesState;

/**
 * Event informs that new friend or enemy has been added.
 * Provides information what user has been added and his friend/enemy status
 */
public class NewFriendEnemyEvent {
    public final FriendsEnemiesState.UserData userData;
    public final boolean isFriend;

    /**
     * The parameter named user is stored as userData. toString prints it under the label "user".
     */
    public NewFriendEnemyEvent(FriendsEnemiesState.UserData user, boolean isFriend) {
        this.userData = user;
        this.isFriend = isFriend;
    }

    @Override
    public String toString() {
        // The label "user" here refers to the userData field.
        return "NewFriendEnemyEvent{" +
                "user=" + userData +
                ", isFriend=" + isFriend +
                '}';
    }
}
