/*
 * Immutable event pairing a FriendsEnemiesState user entry with its isFriend flag for an update.
 */
package pk;

import pl.obsalix.czateria.backend.service.FriendsEnemiesState;

public final class FriendEnemyUpdateEvent {
    public final FriendsEnemiesState.UserData user;
    public final boolean isFriend;

    public FriendEnemyUpdateEvent(FriendsEnemiesState.UserData user, boolean isFriend) {
        this.user = user;
        this.isFriend = isFriend;
    }
}
