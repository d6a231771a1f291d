/*
 * Snapshot of what the chat backend knows about one user, read once in the constructor: the user
 * id, the ignore, friend, enemy and registration flags, an avatar id, and a Single that yields
 * rooms. Nothing is refreshed later, so a new instance is needed after the backend state changes.
 */
package profile.ui;

import app.listeners.ReportAbuseSender;

import java.util.HashSet;
import java.util.Set;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.chat.bridge.ServiceClient;

import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleJust;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.backend.service.ChatServiceBase;

import io.reactivex.Single;
import timber.log.Timber;
public final class ProfileData {
    public final String username;
    public final int userId;
    public final boolean isIgnored;
    public final boolean isFriend;
    public final boolean isEnemy;
    public final boolean isRegistered;
    public final String avatarId;
    public final Single<Set<Room>> rooms;

    public ProfileData(final String username, final ChatServiceBase backendService) {
        this.username = username;

        userId = backendService.getUserPermission(username);
        isIgnored = backendService.getFriendsEnemiesState().isIgnored(username);
        isFriend = backendService.getFriendsEnemiesState().isFriend(username);
        isEnemy = backendService.getFriendsEnemiesState().isEnemy(username);
        isRegistered = backendService.hasPermission(username);
        avatarId = backendService.getUserIdentifier(username);

        AppUtils.checkMainThread();
        {
            final SessionManager sessionManager = SessionManager.instance;
            AppUtils.checkMainThread();
            // For an unregistered session the Single emits an empty set right away. Otherwise the
            // session's roomsGroups is fed into ReportAbuseSender through a flatMap, so that work
            // runs only when something subscribes to rooms.
            if (!sessionManager.isRegistered()) {
                rooms = Single.just(new HashSet<Room>());
            } else {
                final ServiceClient serviceClient = sessionManager.service;
                final Single currentRooms = Single.just(sessionManager.roomsGroups);
                rooms = new SingleFlatMap<>(currentRooms, new ReportAbuseSender(serviceClient, username));
            }
        }

        // A registered user with id 0 is only logged as a warning, with the priv user found in the
        // opened rooms state added for context. The exception is built for its message and never
        // thrown, so construction still succeeds.
        if (isRegistered && userId == 0) {
            final RoomState.User user = backendService.getOpenedRoomsState().findPrivByUsername(username);
            final Exception problem = new IllegalArgumentException(
                    "User id for " + username + " is 0, isFriend = " + isFriend + ", isEnemy = " + isEnemy);
            Timber.w(problem + ", user = " + user, new Object[0]);
        }
    }

    @Override
    public String toString() {
        // The rooms field is printed as the Single object itself, not the set of rooms it would
        // emit.
        return "ProfileData{" +
                "username='" + username + '\'' +
                ", userId=" + userId +
                ", isIgnored=" + isIgnored +
                ", isFriend=" + isFriend +
                ", isEnemy=" + isEnemy +
                ", isRegistered=" + isRegistered +
                ", avatarId='" + avatarId + '\'' +
                ", rooms=" + rooms +
                '}';
    }
}
