/*
 * Holds one chat room's state: the room, connection and ban flags, a capped message backlog, the
 * users keyed by lowercased login, and the user cards until users load. Exposed fields carry short
 * Gson names for compact serialization. bus has no @Expose and must be set before any method that
 * posts events. setCards stores cards in order, and loadUsers pairs them with profiles by position
 * and then discards them. Later card changes go through updateUserCard. User marks itself a
 * neighbour by its distance from a point held in Settings2, and Card converts an SPCard into an
 * avatar id and micro-degree coordinates.
 */
package pl.obsalix.czateria.backend.service;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.obsalix.czateria.backend.event.room.UsersListRoomEvent;
import pl.obsalix.czateria.backend.event.room.UsersListRoomUpdateEvent;
import pl.obsalix.czateria.backend.event.room.UserCardUpdateEvent;
import pl.obsalix.czateria.backend.event.room.UserEnterRoomEvent;
import pl.obsalix.czateria.backend.event.room.UserExitRoomEvent;
import app.host.IconCatalog;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.location.LocationUtils;
import logging.Logger2;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.message.pojo.Coordinates;
import pl.obsalix.czateria.backend.service.message.pojo.SPCard;
import pl.obsalix.czateria.backend.service.message.pojo.UserProfile;
import app.protocol.MessageFlags;
import androidx.core.content.res.ResourcesCompat;
import app.settings2.Settings2;

public class RoomState {

    @SerializedName("i")
    @Expose
    private Room room;

    @SerializedName("a")
    @Expose
    private boolean isConnected;

    @SerializedName("d")
    @Expose
    private boolean isBanned;

    /**
     * Holds at most 800 items, oldest first, as kept by addToBacklog.
     */
    @SerializedName("b")
    @Expose
    private List<MessageFlags> backlog;

    /**
     * Keys are lowercased logins, so getUser, putUser and removeUser ignore case, while each User
     * keeps the original spelling.
     */
    @SerializedName("u")
    @Expose
    private final Map<String, User> users;

    /**
     * Used only between setCards and loadUsers, which sets it to null.
     */
    @SerializedName("c")
    @Expose
    private List<Card> cards;

    public ChatServiceBase bus;

    public RoomState(Room room, ChatServiceBase bus) {
        // this() runs first so the collections exist and the flags are false before room and bus
        // are set.
        this();
        this.room = room;
        this.bus = bus;
    }

    /**
     * Leaves room and bus null; putUser with notify, removeUser, loadUsers, updateUserCard and
     * publishUserList need both.
     */
    public RoomState() {
        users = new HashMap<>();
        cards = new ArrayList<>();
        isConnected = false;
        isBanned = false;
        backlog = new ArrayList<>();
    }

    /**
     * Removes index 0 before adding once 800 items are held, so the size stays at 800: 800 → 799 →
     * 800.
     */
    public void addToBacklog(MessageFlags item) {
        if (backlog.size() >= 800) {
            backlog.remove(0);
        }
        backlog.add(item);
    }

    /**
     * A login already present in any case is replaced without an event. UserEnterRoomEvent is
     * posted only for a new login and only when notify is true.
     */
    public void putUser(User user, boolean notify) {
        User old = users.put(user.login.toLowerCase(), user);
        if (old == null && notify) {
            bus.postEvent(new UserEnterRoomEvent(user, room.getId()));
        }
    }

    public List<MessageFlags> getBacklog() {
        return backlog;
    }

    public Room getRoom() {
        return room;
    }

    public User getUser(String nick) {
        return users.get(nick.toLowerCase());
    }

    /**
     * Returns the live map, so callers' changes bypass the enter and exit events.
     */
    public Map<String, User> getUsers() {
        return users;
    }

    public boolean isBanned() {
        return isBanned;
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Posts UserExitRoomEvent only if a user was actually removed, so an unknown nick does
     * nothing.
     */
    public void removeUser(String nick) {
        User removedUser = users.remove(nick.toLowerCase());
        if (removedUser != null) {
            bus.postEvent(new UserExitRoomEvent(removedUser, room.getId()));
        }
    }

    public void ban() {
        isBanned = true;
    }

    /**
     * Copies the cards in the source's order, which matters because loadUsers matches them by
     * index.
     */
    public void setCards(List<SPCard> source) {
        cards = new ArrayList<>(source.size());
        for (SPCard card : source) {
            cards.add(new Card(card));
        }
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    /**
     * Gives the i-th profile the i-th card. For example, 5 profiles and 3 cards give cards to
     * users 0 to 2 and none to 3 and 4. Users are added without enter events, then one
     * UsersListRoomEvent follows. Existing users are kept unless a login repeats. Since cards
     * becomes null afterwards, setCards has to run before each call.
     */
    public void loadUsers(List<UserProfile> users) {
        for (int i = 0; i < users.size(); i++) {
            User user = new User(users.get(i));
            if (i < cards.size()) {
                user.card = cards.get(i);
                user.updateDistance();
            }
            putUser(user, false);
        }
        bus.postEvent(new UsersListRoomEvent(room.getId()));
        cards = null;
    }

    /**
     * Replaces the card, recomputes neighbour status and posts UserCardUpdateEvent. An unknown
     * login is logged as an IllegalStateException and not thrown.
     */
    public void updateUserCard(String login, SPCard card) {
        User user = getUser(login);
        if (user != null) {
            user.card = new Card(card);
            user.updateDistance();
            bus.postEvent(new UserCardUpdateEvent(user, room.getId()));
        } else {
            String error = String.format("Try update card for user %s but no user in room %d", login, room.getId());
            Logger2.logError(new IllegalStateException(error));
        }
    }

    /**
     * Recomputes isNeighbor for every user against the current Settings2 point before announcing
     * the list update.
     */
    public void publishUserList() {
        Logger2.tree.debug("updateUserList", new Object[0]);
        for (Map.Entry<String, User> e : users.entrySet()) {
            e.getValue().updateDistance();
        }
        bus.postEvent(new UsersListRoomUpdateEvent(room.getId()));
    }

    /**
     * Gson-serializable view of one room member. equals and hashCode use login only and are
     * case-sensitive, unlike the lowercased map keys.
     */
    public static class User {

        public String getUsername() {
            return login;
        }

        @SerializedName("a")
        @Expose
        String login;

        @SerializedName("b")
        @Expose
        int emotion;

        @SerializedName("d")
        @Expose
        boolean isMobileUser;

        @SerializedName("e")
        @Expose
        int per;

        @SerializedName("f")
        @Expose
        Card card;

        @SerializedName("g")
        @Expose
        boolean hasPriv;

        @SerializedName("h")
        @Expose
        boolean isNeighbor;

        public final String getName() {
            return login;
        }

        public User(UserProfile user) {
            login = user.getLogin();
            emotion = user.getEmotion();
            isMobileUser = user.isMobileUser();
            per = user.getPerm();
            // Any nonzero privs value counts as having a priv.
            hasPriv = user.getPrivs() != 0;
        }

        public Card getCard() {
            return card;
        }

        public String getLogin() {
            return login;
        }

        public int getPer() {
            return per;
        }

        /**
         * High contrast overrides everything. Otherwise per above 2 maps to userAdm, per 2 to
         * userBlue, and any other value to userNormal.
         */
        public int getColorRes() {
            if (Settings2.isHighContrast()) {
                return R.color.colorYellow;
            } else if (per > 2) {
                return R.color.userAdm;
            } else if (per == 2) {
                return R.color.userBlue;
            } else {
                return R.color.userNormal;
            }
        }

        public Typeface getTypeface() {
            int id = hasPriv ? R.font.raleway_extra_bold : R.font.raleway_medium;
            return ResourcesCompat.getFont(IconCatalog.application, id);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            User user = (User) obj;
            return login.equals(user.login);
        }

        /**
         * Maps per to 0, 1 or 2: 0 gives 0, 1 and 2 give 1, and every other value, including
         * negatives, gives 2.
         */
        public int getLevel() {
            switch (per) {
                case 0:
                    return 0;
                case 1:
                case 2:
                    return 1;
                case 3:
                case 4:
                default:
                    return 2;
            }
        }

        public boolean isMobileUser() {
            return isMobileUser;
        }

        public boolean isNeighbor() {
            return isNeighbor;
        }

        @Override
        public int hashCode() {
            return login.hashCode();
        }

        /**
         * Same login plus equal emotion, per, hasPriv and isNeighbor; isMobileUser and card are
         * not compared.
         */
        public boolean isSameAs(User user) {
            return this.equals(user)
                    && this.emotion == user.emotion
                    && this.per == user.per
                    && this.hasPriv == user.hasPriv
                    && this.isNeighbor == user.isNeighbor;
        }

        /**
         * Hidden only when per is 3 or 4 and emotion is 55.
         */
        public boolean isVisible() {
            return !((per == 4 || per == 3) && emotion == 55);
        }

        /**
         * Needs both a card and a mobile user; otherwise isNeighbor is false. The reference point
         * is read from Settings2.instance.fontScale as latitude and fontScaleBase as longitude, in
         * degrees.
         */
        public void updateDistance() {
            if (card != null && isMobileUser) {

                double latS = Settings2.instance.fontScale;
                double lngS = Settings2.instance.fontScaleBase;
                double latE = LocationUtils.microDegreesToDegrees(card.getLatitude());
                double lngE = LocationUtils.microDegreesToDegrees(card.getLongitude());

                // A card latitude or longitude of exactly 0 counts as no location, which is also
                // what a card without a parsed location holds.
                if (latE == 0.0 || lngE == 0.0) {
                    isNeighbor = false;
                    return;
                }

                // Haversine distance in metres; users within 20 km count as neighbours
                double latRadius = 6367444;
                double dLat = Math.toRadians(latE) - Math.toRadians(latS);
                double dLng = Math.toRadians(lngE) - Math.toRadians(lngS);
                double sinDLat = Math.sin(dLat / 2);
                double sinDLng = Math.sin(dLng / 2);
                double a =
                        sinDLat * sinDLat
                                + Math.cos(Math.toRadians(latS))
                                * Math.cos(Math.toRadians(latE))
                                * sinDLng * sinDLng;
                double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
                // For example, two points on one meridian 0.1° apart give dLat ≈ 0.0017453 rad, a
                // ≈ 7.615e-7 and c ≈ 0.0017453, so distance ≈ 6367444 × 0.0017453 ≈ 11.1 km, a
                // neighbour.
                double distance = latRadius * c;
                isNeighbor = distance < 20000.0;
            } else {
                isNeighbor = false;
            }
        }

        @Override
        public String toString() {
            return "RoomState.User(login=" + this.getLogin() + ", emotion=" + this.emotion + ", isMobileUser=" + this.isMobileUser + ", per=" + this.per + ", card=" + this.getCard() + ", hasPriv=" + this.hasPriv + ", isNeighbor=" + this.isNeighbor() + ")";
        }
    }

    /**
     * Avatar and position of one user. latitude and longitude stay 0 when the SPCard has no
     * parsable location.
     */
    public static class Card {
        @SerializedName("a")
        @Expose
        private String avatarId;

        @SerializedName("i")
        @Expose
        private int uid;

        @SerializedName("t")
        @Expose
        private int latitude;

        @SerializedName("g")
        @Expose
        private int longitude;

        public double latDouble;

        public double lonDouble;

        public Card(SPCard card) {
            // Starts from a fixed default avatar id, which a non-null, non-empty id from the card
            // replaces.
            this.avatarId = "0007CY94U0F5I2T0";
            this.uid = card.getUid();
            if (card.getAvatarId() != null && !card.getAvatarId().isEmpty()) {
                this.avatarId = card.getAvatarId();
            }
            Coordinates coordinates = card.parseLocation();
            if (coordinates != null) {
                this.latitude = coordinates.getLat();
                latDouble = LocationUtils.microDegreesToDegrees(latitude);
                this.longitude = coordinates.getLon();
                lonDouble = LocationUtils.microDegreesToDegrees(longitude);
            }
        }

        public static int getUid(Card card) {
            return card.uid;
        }

        public String getAvatarId() {
            return this.avatarId;
        }

        public int getLatitude() {
            return this.latitude;
        }

        public int getLongitude() {
            return this.longitude;
        }
        @Override
        public String toString() {
            return "RoomState.Card(uid=" + this.uid + ", avatarId=" + this.getAvatarId() + ", latitude=" + this.getLatitude() + ", longitude=" + this.getLongitude() + ", latDouble=" + this.latDouble + ", lonDouble=" + this.lonDouble + ")";
        }
    }

}
