package pl.obsalix.czateria.backend.service;

import android.os.Bundle;
import android.os.Message;

import app.chat.bridge.ServiceClient;

import com.google.android.gms.internal.ads.fk_2;
import com.google.android.gms.internal.ads.j8_2;

import contacts.ContactAddedEvent;
import contacts.ContactEnteredRoomEvent;
import contacts.ContactLeftRoomEvent;
import contacts.ContactRemovedEvent;

import j$.util.Objects;

import pl.obsalix.czateria.backend.service.message.pojo.ChannelInfo;
import pl.obsalix.czateria.backend.service.message.pojo.FriendRoom;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import timber.log.Timber;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Friends and enemies are keyed by lower-cased login and ignored users are stored lower-cased, so
 * every lookup is case-insensitive; UserData keeps the original spelling for events.
 */
public class FriendsEnemiesState {
    /**
     * Must be set before any mutating call; every change posts its event here.
     */
    public ChatServiceBase eventSink;
    @Expose
    @SerializedName("f")
    private final Map<String, UserData> friendsWithRooms;
    @Expose
    @SerializedName("e")
    private final Map<String, UserData> enemiesWithRooms;
    @Expose
    @SerializedName("i")
    private final Set<String> ignoredUsers;


    public FriendsEnemiesState() {
        this.friendsWithRooms = new HashMap<>();
        this.enemiesWithRooms = new HashMap<>();
        this.ignoredUsers = new HashSet<>();
    }

    public final boolean isFriend(String equalsIgnoreCase) {
        return this.friendsWithRooms.containsKey(equalsIgnoreCase.toLowerCase());
    }

    public final boolean isIgnored(String lowerCase) {
        return this.ignoredUsers.contains(lowerCase.toLowerCase());
    }

    /**
     * Only room presence is cleared; the entry stays in the map. The leave events carry the user,
     * not the room.
     */
    public final void removeUserFrom(String name, Map users, boolean friend) {
        UserData userData = (UserData) users.get(name.toLowerCase());
        if (userData == null) return;
        Set<String> rooms = new HashSet<String>(UserData.roomsOf(userData));
        UserData.roomsOf(userData).clear();
        // one leave event for every room the user was in
        for (String room : rooms) {
            this.eventSink.postEvent(new ContactLeftRoomEvent(userData, friend));
        }
    }

    /**
     * A login already in the target list is left unchanged and posts no event. Adding a new enemy
     * also requests its ignore state.
     */
    public final void addUser(int id, String name, boolean friend) {
        String key = name.toLowerCase();
        Map<String, UserData> users;
        if (friend) {
            users = this.friendsWithRooms;
        } else {
            users = this.enemiesWithRooms;
        }
        if (users.containsKey(key)) {
            return;
        }
        UserData data = new UserData(id, name);
        users.put(key, data);
        if (!friend) {
            // enemies are always ignored
            this.requestIgnoreState(UserData.nameOf(data), true).subscribe(new io.reactivex.internal.observers.CallbackCompletableObserver(new androidx.appcompat.widget.i0_2(7), io.reactivex.internal.functions.Functions.EMPTY_ACTION));
        }
        this.eventSink.postEvent(new ContactAddedEvent(data, friend));
    }

    public final Collection<UserData> getEnemies() {
        return this.enemiesWithRooms.values();
    }

    public final UserData getEnemy(String valuesIgnoreCase) {
        return (UserData) this.enemiesWithRooms.get(valuesIgnoreCase.toLowerCase());
    }

    public final UserData getFriend(String name) {
        return (UserData) this.friendsWithRooms.get(name.toLowerCase());
    }

    public final Collection<UserData> getFriends() {
        return this.friendsWithRooms.values();
    }

    /**
     * For the friend list, known users absent from the response lose all rooms first; then each
     * listed user's rooms are synced.
     */
    public final void updateFriendsOrEnemies(List<ChannelInfo> list, boolean friend) {
        Timber.d("handleFriendsOrEnemiesStateUpdate, for friend/enemy list: %b", new Object[]{friend});
        if (friend) {
            // users missing from a full list lose their room presence
            Set<String> namesFromResponse = new HashSet<>();
            for (ChannelInfo chatUser : list) {
                namesFromResponse.add(chatUser.getName().toLowerCase());
            }
            for (UserData user : this.friendsWithRooms.values()) {
                if (!namesFromResponse.contains(user.getName().toLowerCase())) {
                    this.removeUserFrom(user.getName(), this.friendsWithRooms, true);
                }
            }
            for (UserData user : this.enemiesWithRooms.values()) {
                if (!namesFromResponse.contains(user.getName().toLowerCase())) {
                    this.removeUserFrom(user.getName(), this.enemiesWithRooms, false);
                }
            }
        }
        // Logins in neither map get a fresh empty set, so the exit and enter calls below do
        // nothing for them.
        for (ChannelInfo chatUser : list) {
            String name = chatUser.getName();
            String key = chatUser.getName().toLowerCase();
            Set<String> currentRooms = this.friendsWithRooms.containsKey(key) ? UserData.roomsOf(this.friendsWithRooms.get(key)) : (this.enemiesWithRooms.containsKey(key) ? UserData.roomsOf(this.enemiesWithRooms.get(key)) : new HashSet<>());
            // Copied because removeRoomFromUser mutates the live set while it is iterated.
            Set<String> previousRooms = new HashSet<>(currentRooms);
            Set<String> newRooms = chatUser.getRoomNames();

            for (String roomName : previousRooms) {
                if (newRooms.contains(roomName)) continue;
                Timber.d("friend update (exit): %s, %s", new Object[]{name, roomName});
                this.removeRoomFromUser(name, roomName);
            }
            // addRoomToUser skips rooms already held, so a repeated list posts no duplicate enter
            // events. Example: held {a, b}, listed {b, c} gives one exit for a and one enter for
            // c.
            for (FriendRoom friendRoom : chatUser.getRooms()) {
                Timber.d("friend update (enter): %s, %s", new Object[]{name, friendRoom.getName()});
                this.addRoomToUser(name, friendRoom.getName());
            }
        }
    }

    /**
     * A login present in both maps updates only its friend entry. Adding a room already held posts
     * nothing.
     */
    public final void addRoomToUser(String lowerCase, String name) {
        String key = lowerCase.toLowerCase();

        if (this.friendsWithRooms.containsKey(key)) {
            FriendsEnemiesState.UserData userData = this.friendsWithRooms.get(key);
            Set<String> rooms = FriendsEnemiesState.UserData.roomsOf(userData);
            if (!rooms.contains(name)) {
                rooms.add(name);
                this.eventSink.postEvent(new ContactEnteredRoomEvent(userData, true));
            }
        } else if (this.enemiesWithRooms.containsKey(key)) {
            FriendsEnemiesState.UserData userData = this.enemiesWithRooms.get(key);
            Set<String> rooms = FriendsEnemiesState.UserData.roomsOf(userData);
            if (!rooms.contains(name)) {
                rooms.add(name);
                this.eventSink.postEvent(new ContactEnteredRoomEvent(userData, false));
            }
        }
    }

    /**
     * Removing a room the user does not hold posts nothing; friend entry wins over enemy entry.
     */
    public final void removeRoomFromUser(String lowerCase, String name) {
        String key = lowerCase.toLowerCase();

        if (this.friendsWithRooms.containsKey(key)) {
            FriendsEnemiesState.UserData userData = this.friendsWithRooms.get(key);
            Set<String> rooms = FriendsEnemiesState.UserData.roomsOf(userData);
            if (rooms.contains(name)) {
                rooms.remove(name);
                this.eventSink.postEvent(new ContactLeftRoomEvent(userData, true));
            }
        } else if (this.enemiesWithRooms.containsKey(key)) {
            FriendsEnemiesState.UserData userData = this.enemiesWithRooms.get(key);
            Set<String> rooms = FriendsEnemiesState.UserData.roomsOf(userData);
            if (rooms.contains(name)) {
                rooms.remove(name);
                this.eventSink.postEvent(new ContactLeftRoomEvent(userData, false));
            }
        }
    }

    /**
     * Events are posted only on an actual change, so repeated calls with the same value are
     * no-ops. Events carry the name as passed, not lower-cased.
     */
    public final void setIgnoredPriv(String valuesIgnoreCase, boolean z) {
        String lowerCase = valuesIgnoreCase.toLowerCase();
        if (z) {
            if (!this.ignoredUsers.contains(lowerCase)) {
                this.ignoredUsers.add(lowerCase);
                this.eventSink.postEvent(new j8_2(10, valuesIgnoreCase));
            }

        }
        else {
            if (this.ignoredUsers.contains(lowerCase)) {
                this.ignoredUsers.remove(lowerCase);
                this.eventSink.postEvent(new fk_2(valuesIgnoreCase, 2));
            }
        }
    }

    public final boolean isEnemy(String name) {
        return this.enemiesWithRooms.containsKey(name.toLowerCase());
    }

    public final boolean isFriendOrEnemy(String name) {
        return this.isFriend(name) || this.enemiesWithRooms.containsKey(name.toLowerCase());
    }

    public final void removeUser(String name) {
        this.removeUserFrom(name, this.friendsWithRooms, true);
        this.removeUserFrom(name, this.enemiesWithRooms, false);
    }

    /**
     * Removing an enemy also lifts its ignore, since enemies are ignored when added; removing a
     * friend keeps its ignore state.
     */
    public final void removeUserFromList(String name, boolean isFriendslist) {
        String lowerCase = name.toLowerCase();
        Map<String, FriendsEnemiesState.UserData> map = isFriendslist ? this.friendsWithRooms : this.enemiesWithRooms;
        FriendsEnemiesState.UserData userData = map.get(lowerCase);
        if (userData != null) {
            map.remove(lowerCase);
            if (!isFriendslist && this.ignoredUsers.contains(lowerCase)) {
                this.ignoredUsers.remove(lowerCase);
                this.eventSink.postEvent(new fk_2(FriendsEnemiesState.UserData.nameOf(userData), 2));
            }
            this.eventSink.postEvent(new ContactRemovedEvent(userData, isFriendslist));
        }
    }

    /**
     * With the API bound, sends message 4000 with subcode 4002 and updates local state only after
     * the request completes; otherwise the local state changes at once.
     */
    public final io.reactivex.Completable requestIgnoreState(String name, boolean limit) {
        if (this.eventSink.getApiHolder().isPresent()) {
            ServiceClient serviceClient = (ServiceClient) this.eventSink.getApiHolder().get();
            Message message = Message.obtain(null, 4000, 0, 0);
            Bundle bundle = new Bundle();
            bundle.putString("username", name);
            bundle.putBoolean("isIgnored", limit);
            bundle.putInt("subcode", 4002);
            message.setData(bundle);
            return serviceClient.sendRequest(message).andThen(new IgnoreUserCompletion(this, name, limit));
        }
        this.setIgnoredPriv(name, limit);
        return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
    }

    /**
     * Equality and hash use the name alone, case-sensitively; id and rooms are excluded, so
     * entries differing only in rooms compare equal.
     */
    public static class UserData {
        @Expose
        @SerializedName("i")
        private final int id;
        @Expose
        @SerializedName("n")
        private final String name;
        @Expose
        @SerializedName("r")
        private Set<String> rooms;


        public UserData(int id, String str) {
            this.id = id;
            this.name = str;
            this.rooms = new HashSet<>();
        }

        public static String nameOf(UserData userData) {
            return userData.name;
        }

        /**
         * Returns the live set; callers mutate it directly.
         */
        public static Set roomsOf(UserData userData) {
            return userData.rooms;
        }


        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final boolean hasRooms() {
            return !this.rooms.isEmpty();
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || this.getClass() != object.getClass()) {
                return false;
            }
            pl.obsalix.czateria.backend.service.FriendsEnemiesState.UserData pojo = (pl.obsalix.czateria.backend.service.FriendsEnemiesState.UserData) object;
            return Objects.equals(this.name, pojo.name);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(this.name);
        }

        @Override
        public final String toString() {
            return "UserData{id=" + this.id + ", name='" + this.name + '\'' + ", rooms=" + this.rooms + '}';
        }
    }
}
