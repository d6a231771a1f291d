/*
 * Immutable event carrying a FriendsEnemiesState user entry and its isFriend flag for a removal.
 * Its toString prints both fields, so logs show which entry left.
 */
package pk;

import pl.obsalix.czateria.backend.service.FriendsEnemiesState;

public final class FriendEnemyRemoveEvent {
    public final FriendsEnemiesState.UserData user;
    public final boolean isFriend;

    public FriendEnemyRemoveEvent(FriendsEnemiesState.UserData user, boolean isFriend) {
        this.user = user;
        this.isFriend = isFriend;
    }

    @Override
    public String toString() {
        return "FriendEnemyRemoveEvent{" +
                "user=" + user +
                ", isFriend=" + isFriend +
                '}';
    }
}
