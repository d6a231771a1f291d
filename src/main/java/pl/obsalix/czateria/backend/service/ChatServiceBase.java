/*
 * Routes decoded chat packets to per-type handlers and keeps the service's shared chat state:
 * opened rooms, friends and enemies, open private chats, the current user's card and permission.
 * The constructor fills three lookup tables, and `dispatchRoomMessage` and `dispatchGlobalMessage`
 * look up the handler by the payload's exact runtime class and call it with a `RoutedPacket`.
 * Handlers and helpers read the current username through `appState`, so `setAppState` must run
 * before any packet is dispatched. The five exposed fields are the part Gson writes out, under the
 * short keys "a" to "e".
 */
package pl.obsalix.czateria.backend.service;

import priv.ChannelIdUtils;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

import app.callbacks3.ValueConsumer;
import callbacks.ValueProvider;
import app.chat.bridge.ServiceClient;
import app.chat.bridge.ServiceEventHandler;
import config.HostConstants;
import logging.Logger2;
import chat.pojo.IncomingMessage184;
import chat.pojo.ContactLists;
import chat.pojo.IncomingMessage157;
import chat.pojo.IncomingMessage134;
import chat.pojo.EmptyMessage;
import chat.pojo.IncomingMessage137;
import chat.pojo.IncomingMessage130;
import chat.pojo.IncomingMessage135;
import chat.pojo.IncomingMessage140;
import chat.pojo.IncomingMessage158;
import chat.pojo.IncomingMessage183;
import chat.pojo.IncomingMessage159;
import chat.pojo.ToggleUsersMessage;
import chat.pojo.UserList;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.message.pojo.SPCard;
import pl.obsalix.czateria.backend.service.message.pojo.UserProfile;
import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.backend.state.app.AppStateManager;
import app.protocol.MessageFlags;
import app.protocol.ProtocolMessage;
import holders.ValueHolder;
import message.UserLookupMessage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class ChatServiceBase {
    /**
     * Null until `setAppState`; every handler that compares against the current username calls
     * `get()` on it.
     */
    public ValueProvider<AppStateManager> appState;
    @Expose
    @SerializedName("a")
    protected final OpenedRoomsManager openedRoomsState = new OpenedRoomsManager();
    @Expose
    @SerializedName("b")
    protected final FriendsEnemiesState friendsEnemiesState = new FriendsEnemiesState();
    @Expose
    @SerializedName("c")
    protected final PrivManager openedPrivsState = new PrivManager();
    @Expose
    @SerializedName("d")
    private SPCard myUserCard = null;
    @Expose
    @SerializedName("e")
    private int myPermission = 0;
    /**
     * Keyed by exact class, so a subclass of a registered type finds no handler; a second
     * registration for the same class replaces the first.
     */
    public final HashMap<Class<? extends MessageFlags>, ValueConsumer<RoutedPacket>> roomHandlers = new HashMap<>();
    public final HashMap<Class<? extends ProtocolMessage>, ValueConsumer<RoutedPacket>> roomlessHandlers = new HashMap<>();
    /**
     * Keyed by integer request code, filled through `registerResponseHandler`.
     */
    public final SparseArray<ValueConsumer<Bundle>> responseHandlers = new SparseArray<>();

    public abstract ValueHolder<ServiceClient> getApiHolder();

    public abstract ValueHolder<ChatServiceHandler> getServiceHolder();

    public abstract void postEvent(Object obj);

    /**
     * Pairs a payload with the room it arrived on; the room may be null for packets not tied to a
     * room.
     */
    public final class RoutedPacket {
        public final ProtocolMessage packet;
        public final Room room;

        public RoutedPacket(ProtocolMessage payload2, Room room2) {
            this.packet = payload2;
            this.room = room2;
        }
    }

    /**
     * `ChannelIdUtils` is registered in both the room and the roomless table, so it is handled by
     * whichever dispatch method receives it.
     */
    public ChatServiceBase() {
        registerHandler(IncomingMessage135.class, new OpenedRoomsUpdater(this));
        registerHandler(ContactLists.class, new FriendsListDispatcher(0, this));
        registerHandler(IncomingMessage158.class, new PrivMessageHandler(1, this));
        registerHandler(EmptyMessage.class, new ServiceEventConsumer(0, this));
        registerHandler(IncomingMessage159.class, new StateConsumer(0, this));
        registerHandler(ToggleUsersMessage.class, new ServiceEventHandler(2, this));
        registerHandler(IncomingMessage157.class, new ListenerDispatcher(1, this));
        registerHandler(IncomingMessage130.class, new MultiConsumer(0, this));
        registerHandler(UserList.class, new RoomUpdateConsumer(0, this));
        registerHandler(IncomingMessage183.class, new RoomsStateUpdater(this));
        registerHandler(IncomingMessage184.class, packet -> handleCardUpdate(this, packet));
        registerHandler(ChannelIdUtils.class, new PrivUpdateHandler(this));
        registerHandler(IncomingMessage140.class, new BackendResultConsumer(this, 1));
        registerHandler(IncomingMessage137.class, new PrivHasPrivUpdater(this));
        registerHandler(IncomingMessage134.class, new EmotionUpdater(this));
        this.roomlessHandlers.put(UserLookupMessage.class, new MultiHandler(0, this));
        this.roomlessHandlers.put(ChannelIdUtils.class, new PrivUpdateHandler2(this));
        registerResponseHandler(4006, new ConsumerDispatcher(0, this));
    }

    /**
     * The current user's stored permission changes only when the message names them
     * (case-insensitive), but the room's copy of the user is updated for anyone present in that
     * room.
     */
    public static void handlePermissionChanged(ChatServiceBase chatServiceBase, RoutedPacket routedPacket) {
        IncomingMessage140 message = (IncomingMessage140) routedPacket.packet;
        if (message.getUsername().equalsIgnoreCase(chatServiceBase.appState.get().state.getUsername())) {
            Logger2.log.debug("change permission to: " + message.getPermission(), new Object[0]);
            chatServiceBase.myPermission = message.getPermission();
        } else {
            Logger2.log.debug("not change permission because it is not this user", new Object[0]);
        }
        RoomState.User roomUser = chatServiceBase.getRoomUser(routedPacket.room.getId(), message.getUsername());
        if (roomUser == null) {
            Logger2.log.debug("user is null. Permission not set", new Object[0]);
        } else {
            roomUser.per = message.getPermission();
        }
    }

    /**
     * Uses only the first user in the message; the message's `enabled` flag is set to the inverse
     * of that user's staff flag before the room list and the room's user entry are updated.
     */
    public static void handleFriendUpdate(ChatServiceBase chatServiceBase, RoutedPacket routedPacket) {
        ToggleUsersMessage message = (ToggleUsersMessage) routedPacket.packet;
        UserProfile userProfile = (UserProfile) message.getUsers().get(0);
        String username = userProfile.getLogin();
        message.enabled = !userProfile.isStaff();
        chatServiceBase.friendsEnemiesState.addRoomToUser(username, routedPacket.room.getName());
        RoomState room = chatServiceBase.openedRoomsState.getRoom(routedPacket.room.getId());
        if (room != null) {
            room.putUser(new RoomState.User(userProfile), true);
        }
        if (username.equalsIgnoreCase(chatServiceBase.appState.get().state.getUsername())) {
            chatServiceBase.myPermission = userProfile.getPerm();
        }
    }

    /**
     * For the current user, the avatar event fires and the new avatar id is stored when no card is
     * known yet or the avatar id changed. Every room's neighbour flags are recomputed when a known
     * card's description (its location) changed.
     */
    public static void handleCardUpdate(ChatServiceBase chatServiceBase, RoutedPacket routedPacket) {
        IncomingMessage184 message = (IncomingMessage184) routedPacket.packet;
        RoomState room = chatServiceBase.openedRoomsState.getRoom(routedPacket.room.getId());
        if (room != null) {
            room.updateUserCard(message.getUsername(), message);
        }
        // The open private chat takes its avatar from `getUserIdentifier`, which looks in opened
        // rooms before private chats.
        PrivState priv = chatServiceBase.openedPrivsState.getPrivState(message.getUsername());
        if (priv != null) {
            priv.setAvatarId(chatServiceBase.getUserIdentifier(message.getUsername()));
        }
        String myUsernameStr = chatServiceBase.appState.get().state.getUsername();
        // An empty or null own username is only logged; `equalsIgnoreCase(null)` is false, so the
        // self branch is then skipped.
        if (myUsernameStr == null || myUsernameStr.isEmpty()) {
            Logger2.log.warn("handleIncomingCardUpdateMessage myUsername", new Object[0]);
        }
        if (message.getUsername().equalsIgnoreCase(myUsernameStr)) {
            if (!(chatServiceBase.myUserCard != null && chatServiceBase.myUserCard.getAvatarId().equals(message.getAvatarId()))) {
                chatServiceBase.postEvent(new pl.obsalix.czateria.comp.main.event.AvatarIdUpdateEvent(message.getAvatarId()));
                AppStateManager appState2 = chatServiceBase.appState.get();
                AppState.Builder builder = new AppState.Builder();
                builder.avatarId = message.getAvatarId();
                appState2.applyState(builder.build());
            }
            if (!(chatServiceBase.myUserCard == null || chatServiceBase.myUserCard.getDescription().equals(message.getDescription()))) {
                chatServiceBase.openedRoomsState.publishUserLists();
            }
            // Stored last so the two checks above compare against the previous card rather than
            // the new one.
            chatServiceBase.myUserCard = message;
        }
    }

    /**
     * Packets from the lobby are dropped unless they are a `UserList`. An encrypted, unauthorized
     * payload is added to its room's backlog and is still passed to the handler.
     */
    public final void dispatchRoomMessage(MessageFlags payload, Room room) {
        if (room == null || !room.equals(HostConstants.LOBBY) || (payload instanceof UserList)) {
            RoutedPacket msg = new RoutedPacket(payload, room);
            if (payload.isEncrypted() && !payload.isAuthorized()) {
                RoomState roomState = this.openedRoomsState.getRoom(room.getId());
                if (roomState != null) {
                    roomState.addToBacklog(payload);
                }
            }
            ValueConsumer<RoutedPacket> handler = this.roomHandlers.get(payload.getClass());
            if (handler != null) {
                handler.accept(msg);
            }
        }
    }

    /**
     * Same lobby filter as `dispatchRoomMessage` but with no exception and no backlog, using the
     * roomless table.
     */
    public final void dispatchGlobalMessage(ProtocolMessage payload, Room room) {
        if (room == null || !room.equals(HostConstants.LOBBY)) {
            RoutedPacket msg = new RoutedPacket(payload, room);
            ValueConsumer<RoutedPacket> handler = this.roomlessHandlers.get(payload.getClass());
            if (handler != null) {
                handler.accept(msg);
            }
        }
    }

    /**
     * Returns null both when the room is not opened and when the user is not in it; only the
     * second case is logged.
     */
    public final RoomState.User getRoomUser(int cinfoId, String userName) {
        RoomState roomState = this.openedRoomsState.getRoom(cinfoId);
        if (roomState != null) {
            RoomState.User user = roomState.getUser(userName);
            if (user == null) {
                Logger2.log.info("My username = %s, user = %s, usersInRoom = %d, roomID = %d", this.appState.get().state.getUsername(), userName, Integer.valueOf(roomState.getUsers().size()), Integer.valueOf(cinfoId));
            }
            return user;
        }
        return null;
    }

    /**
     * A user found in a room whose card is null falls straight to the default without checking
     * private chats. For example, a user known only from a private chat gets that chat's avatar
     * id.
     */
    public final String getUserIdentifier(String username) {
        RoomState.User currentUser = this.openedRoomsState.findPrivByUsername(username);
        if (currentUser != null) {
            if (currentUser.card != null) {
                return currentUser.card.getAvatarId();
            }
        } else {
            PrivState priv = this.openedPrivsState.getPrivState(username);
            if (priv != null) {
                return priv.getAvatarId();
            }
        }
        // Default avatar id for users without a known card.
        return "0007CY94U0F5I2T0";
    }

    public final FriendsEnemiesState getFriendsEnemiesState() {
        return this.friendsEnemiesState;
    }

    public final int getMyPermission() {
        return this.myPermission;
    }

    public final SPCard getMyUserCard() {
        return this.myUserCard;
    }

    public final PrivManager getOpenedPrivsState() {
        return this.openedPrivsState;
    }

    public final OpenedRoomsManager getOpenedRoomsState() {
        return this.openedRoomsState;
    }

    /**
     * Returns an id rather than a permission level. Lookup order: friend entry, then enemy entry,
     * then private-chat user id (only when no room has the user), then the card's uid; 0 when none
     * applies.
     */
    public final int getUserPermission(String username) {
        int id;
        FriendsEnemiesState.UserData userDataFromState = this.friendsEnemiesState.getFriend(username);
        if (userDataFromState == null) {
            userDataFromState = this.friendsEnemiesState.getEnemy(username);
        }
        if (userDataFromState != null) {
            return userDataFromState.getId();
        }
        RoomState.User privUser = this.openedRoomsState.findPrivByUsername(username);
        if (privUser == null) {
            PrivState priv = this.openedPrivsState.getPrivState(username);
            if (priv != null) {
                return priv.getUserId();
            }
        }
        if (privUser == null || privUser.card == null) {
            return 0;
        }
        id = RoomState.Card.getUid(privUser.card);
        return id;
    }

    /**
     * Must be called once before dispatching; it also points the room, friends and private-chat
     * managers back at this service.
     */
    public final void setAppState(ValueProvider<AppStateManager> appState2) {
        this.appState = appState2;
        this.openedRoomsState.setService(this);
        this.friendsEnemiesState.eventSink = this;
        this.openedPrivsState.owner = this;
    }

    /**
     * Friends and enemies count as known only if they have rooms. Otherwise the user is known when
     * some opened room has them, or when `isUsualUser` is true and a private chat with them
     * exists.
     */
    public final boolean isKnownUser(String user, boolean isUsualUser) {
        if (this.friendsEnemiesState.isFriend(user)) {
            return this.friendsEnemiesState.getFriend(user).hasRooms();
        }
        if (this.friendsEnemiesState.isEnemy(user)) {
            return this.friendsEnemiesState.getEnemy(user).hasRooms();
        }
        if ((!isUsualUser || this.openedPrivsState.getPrivState(user) == null) && this.openedRoomsState.findRoomByUsername(user) == null) {
            return false;
        }
        return true;
    }

    /**
     * The ids are stored as strings, so 42 is looked up as "42".
     */
    public final boolean isChannelInReconnectList(Integer channelId) {
        return this.appState.get().state.getReconnectedChannelsIds().contains(String.valueOf(channelId));
    }

    /**
     * True for any friend or enemy, for a room user with non-zero `per`, or for a private chat
     * whose user id is non-zero.
     */
    public final boolean hasPermission(String username) {
        PrivState priv = this.openedPrivsState.getPrivState(username);
        if (this.friendsEnemiesState.isFriendOrEnemy(username)) {
            return true;
        }
        RoomState.User user = this.openedRoomsState.findPrivByUsername(username);
        if (user != null && user.per != 0) {
            return true;
        }
        if (priv == null || priv.getUserId() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing when the room id is not among the opened rooms.
     */
    public final void rejoinRoom(int roomId) {
        RoomState state = (RoomState) this.openedRoomsState.getOpenedRoomsMap().get(roomId);
        if (state != null) {
            state.ban();
        }
    }

    /**
     * The room is marked disconnected locally, and the client is told with message 2009 carrying
     * "roomId"; the message is skipped when no handler is held.
     */
    public final void closeRoom(int roomId) {
        RoomState state = (RoomState) this.openedRoomsState.getOpenedRoomsMap().get(roomId);
        if (state != null) {
            state.setConnected(false);
        }
        ChatServiceHandler handler = (ChatServiceHandler) getServiceHolder().value;
        if (handler != null) {
            Message msg = Message.obtain(null, 2009, 0, 0);
            Bundle data = new Bundle();
            data.putInt("roomId", roomId);
            msg.setData(data);
            handler.sendToClient(msg);
        }
    }

    public final void registerHandler(Class<? extends MessageFlags> clazz, ValueConsumer<RoutedPacket> handler) {
        this.roomHandlers.put(clazz, handler);
    }

    public final void registerResponseHandler(int requestCode, ValueConsumer<Bundle> handler) {
        this.responseHandlers.put(requestCode, handler);
    }

    /**
     * The set taken from the state is changed in place and then passed back through a builder so
     * the change is applied; an id not on the list is only logged.
     */
    public final void removeFromReconnectList(Integer cinfoId) {
        String cinfoIdString = String.valueOf(cinfoId);
        Set<String> reconnectedChannels = this.appState.get().state.getReconnectedChannelsIds();
        if (reconnectedChannels.remove(cinfoIdString)) {
            AppStateManager appState2 = this.appState.get();
            AppState.Builder builder = new AppState.Builder();
            builder.reconnectedChannelsIds = reconnectedChannels;
            appState2.applyState(builder.build());
            return;
        }
        Logger2.log.warn("Try to remove channel from reconnect list, but channel %d is not on the list!", cinfoId);
    }
}
