package pl.obsalix.czateria.comp.profile.other;

import io.reactivex.Single;

import java.util.HashSet;
import java.util.Set;

import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.backend.service.SessionState;

import timber.log.Timber;

/* Dane do wyswietlenia w profilu. */
public class ProfileData {

	/* Nazwa uzytkownika. */
	final String username;

	/* Id uzytkownika. */
	final int userId;

	/* Czy uzytkownik zaignorowany. */
	boolean ignored;

	/* Czy uzytkownik dodany do przyjaciol. */
	boolean friend;

	/* Czy uzytkownik dodany do wrogow. */
	boolean enemy;

	/* Czy uzytkownik zalogowany. */
	boolean registered;

	/* Id awatara. */
	String avatarId;

	/* Pokoje uzytkownika (pusty zbior, gdy my nie jestesmy zarejestrowani). */
	final Single<Set<Room>> rooms;


	/**
	 * KONSTRUKTOR
	 *
	 * @param userName nazwa uzytkownika
	 * @param state stan sesji
	 */
	public ProfileData(String userName, SessionState state) {
		this.username = userName;
		// userId is whatever getUserStatus returns for this name. A value of 0 for a registered
		// user is logged below.
		userId = state.getUserStatus(userName);
		ignored = state.getFriendsEnemies().isIgnored(userName);
		friend = state.getFriendsEnemies().isFriend(userName);
		enemy = state.getFriendsEnemies().isEnemy(userName);
		registered = state.isRelatedUser(userName);
		avatarId = state.getUserAvatarId(userName);
		CzateriaContentProvider provider = CzateriaContentProvider.getInstance();
		// This main-thread check runs before the service connection is asked for the user's rooms.
		Utils.checkMainThread();
		// If we are not registered, no request is made and rooms is an already completed Single
		// holding an empty set.
		rooms = !provider.isRegistered() ? Single.just(new HashSet<>()) :
			provider.serviceConnection.loadRoomsForUser(userName);
		// A registered user with id 0 does not stop construction. It is only logged, together with
		// that user's entry from the opened rooms.
		if(registered && userId == 0) {
			RoomState.User user = state.getOpenedRooms().getUser(userName);
			Timber.d(new IllegalArgumentException("User id for " + userName + " is 0, isFriend = " +
					friend + ", isEnemy = " + enemy) + ", user = " + user);
		}
	}


	@Override
	public String toString() {
		return "ProfileData{" +
				"username='" + username + '\'' +
				", userId=" + userId +
				", isIgnored=" + ignored +
				", isFriend=" + friend +
				", isEnemy=" + enemy +
				", isRegistered=" + registered +
				", avatarId='" + avatarId + '\'' +
				", rooms=" + rooms +
				'}';
	}

}
