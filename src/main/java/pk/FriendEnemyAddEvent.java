/*
 * Immutable event carrying a FriendsEnemiesState user entry together with its isFriend flag for an
 * add.
 */
package pk;

import pl.obsalix.czateria.backend.service.FriendsEnemiesState;

public final class FriendEnemyAddEvent {
    public final FriendsEnemiesState.UserData user;
    public final boolean isFriend;

    public FriendEnemyAddEvent(FriendsEnemiesState.UserData user, boolean isFriend) {
        this.user = user;
        this.isFriend = isFriend;
    }
}
