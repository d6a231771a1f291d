/*
 * Keeps the chat session's state: opened rooms, friend and enemy lists, private conversations, and
 * the logged-in user's own card and permission. It updates that state from server traffic. The
 * constructor fills three lookup tables, keyed by message class or by bundle subcode.
 * dispatchIncoming, dispatchOutgoing and dispatchBundle pick a handler from those tables and pass
 * it a MessageData that pairs the message with its room. Handlers change the nested state objects
 * and report changes through the abstract postEvent. Subclasses supply postEvent and the
 * connection accessors, and setStateManager must run before any handler that reads the current
 * username.
 */
package pl.obsalix.czateria.backend.service;

import android.os.Bundle;
import android.util.SparseArray;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.Constants;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.backend.CzateriaServiceConnection;
import pl.obsalix.czateria.backend.CzateriaServiceProtocol;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.event.UserEmotionIdChangeEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyListUpdateEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyReadyEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyRemoveEvent;
import pl.obsalix.czateria.backend.event.friendenemy.IgnoredUserRemoveEvent;
import pl.obsalix.czateria.backend.event.priv.BasePrivEvent;
import pl.obsalix.czateria.backend.event.priv.NewPrivMessageReceivedEvent;
import pl.obsalix.czateria.backend.event.priv.PhotoMessageSendedEvent;
import pl.obsalix.czateria.backend.event.priv.PrivAvailableChangeEvent;
import pl.obsalix.czateria.backend.event.room.UserCardUpdateEvent;
import pl.obsalix.czateria.backend.event.room.UserExitRoomEvent;
import pl.obsalix.czateria.backend.preferences.MultiProcessAppPreferences;
import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;
import pl.obsalix.czateria.backend.service.message.OutgoingServerMessage;
import pl.obsalix.czateria.backend.service.message.ServerMessage;
import pl.obsalix.czateria.backend.service.message.duplex.DPrivMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSCardListMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSCardUpdateMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSChangeEmotionIdMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSFriendOrEnemyInMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSFriendOrEnemyOutCzateriaMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSHasPrivsMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSMOTDMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSPermissionChangedMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSRelationsMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSShowFriendAndEnemyMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSShowFriendsAndEnemiesMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSUserGoInMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSUserGoOutMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSUsersListMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSDatabaseUpdateMessage;
import pl.obsalix.czateria.backend.service.message.pojo.SPCard;
import pl.obsalix.czateria.backend.service.message.pojo.SPRelationUser;
import pl.obsalix.czateria.backend.service.message.pojo.SPUser;
import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.backend.state.app.StateManager;
import pl.obsalix.czateria.comp.dialog.fragment.NoAdmOnDelationRoomFragment;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.event.AvatarIdUpdateEvent;
import pl.obsalix.czateria.comp.main.navigator.event.ShowDialogFragmentEvent;
import pl.obsalix.czateria.util.RxUtils;
import pl.obsalix.czateria.util.function.Consumer;
import pl.obsalix.czateria.util.function.Supplier;
import pl.obsalix.czateria.util.optional.Optional;

import timber.log.Timber;

public abstract class SessionState {
    @Expose @SerializedName("a") protected final OpenedRoomState openedRooms = new OpenedRoomState();
    @Expose @SerializedName("b") protected final FriendsEnemiesState friendsEnemies = new FriendsEnemiesState();
    @Expose @SerializedName("c") protected final OpenedPrivsState openedPrivs = new OpenedPrivsState();
    /**
     * Last card seen for the logged-in user. It stays null until the first card update for the
     * user's own login, and handleCardUpdate compares against it to decide whether to post an
     * avatar event or refresh the user lists.
     */
    @Expose @SerializedName("d") SPCard ownCard;
    /**
     * Set only from a user-go-in or permission-changed message whose login equals the current
     * username, ignoring case.
     */
    @Expose @SerializedName("e") int ownPermission;
    /**
     * Null until setStateManager runs; several handlers call get() on it, so they need it to be
     * set first.
     */
    protected Supplier<StateManager> stateManagerSupplier;
    /**
     * Keyed by the exact runtime class of a message; one handler per class, and a later
     * registration for the same class replaces the earlier one.
     */
    private final Map<Class<? extends IncomingServerMessage>, Consumer<MessageData>> incomingHandlers = new HashMap<>();
    private final Map<Class<? extends OutgoingServerMessage>, Consumer<MessageData>> outgoingHandlers = new HashMap<>();
    /**
     * Keyed by the int stored under "subcode" in a dispatched Bundle.
     */
    private final SparseArray<Consumer<Bundle>> bundleHandlers = new SparseArray<>();

    /**
     * DPrivMessage is registered in both tables, so the same class is routed to handleIncomingPriv
     * or handleOutgoingPriv depending on which dispatch method receives it.
     */
    protected SessionState() {
        registerIncomingHandler(IFSMOTDMessage.class, this::handleMotd);
        registerIncomingHandler(IFSRelationsMessage.class, this::handleRelations);
        registerIncomingHandler(IFSFriendOrEnemyOutCzateriaMessage.class, this::handleFriendOrEnemyOutCzateria);
        registerIncomingHandler(IFSShowFriendAndEnemyMessage.class, this::handleShowFriendAndEnemy);
        registerIncomingHandler(IFSShowFriendsAndEnemiesMessage.class, this::handleShowFriendsAndEnemies);
        registerIncomingHandler(IFSUserGoInMessage.class, this::handleUserGoIn);
        registerIncomingHandler(IFSFriendOrEnemyInMessage.class, this::handleFriendOrEnemyIn);
        registerIncomingHandler(IFSUserGoOutMessage.class, this::handleUserGoOut);
        registerIncomingHandler(IFSUsersListMessage.class, this::handleUsersList);
        registerIncomingHandler(IFSCardListMessage.class, this::handleCardList);
        registerIncomingHandler(IFSCardUpdateMessage.class, this::handleCardUpdate);
        registerIncomingHandler(DPrivMessage.class, this::handleIncomingPriv);
        registerIncomingHandler(IFSPermissionChangedMessage.class, this::handlePermissionChanged);
        registerIncomingHandler(IFSHasPrivsMessage.class, this::handleHasPrivs);
        registerIncomingHandler(IFSChangeEmotionIdMessage.class, this::handleChangeEmotionId);
        registerOutgoingHandler(OTSDatabaseUpdateMessage.class, this::handleDatabaseUpdate);
        registerOutgoingHandler(DPrivMessage.class, this::handleOutgoingPriv);
        registerBundleHandler(4006, this::handlePrivFromBundle);
    }

    public final OpenedRoomState getOpenedRooms() { return openedRooms; }

    public final FriendsEnemiesState getFriendsEnemies() { return friendsEnemies; }

    public final OpenedPrivsState getOpenedPrivs() { return openedPrivs; }

    private void registerIncomingHandler(final Class<? extends IncomingServerMessage> messageClass,
                                         final Consumer<MessageData> incomingHandler) {
        incomingHandlers.put(messageClass, incomingHandler);
    }

    private void registerOutgoingHandler(final Class<? extends OutgoingServerMessage> messageClass,
                                        final Consumer<MessageData> outgoingHandler) {
        outgoingHandlers.put(messageClass, outgoingHandler);
    }

    /**
     * Visible to the package rather than private, so code outside this class in the same package
     * can add bundle handlers; a repeated subcode overwrites the earlier handler.
     */
    final void registerBundleHandler(final int subcode, final Consumer<Bundle> bundleHandler) {
        bundleHandlers.put(subcode, bundleHandler);
    }

    public final void dispatchIncoming(final IncomingServerMessage message, final Room room) {
        //Skip Donosy room
        if(room != null && room.equals(Constants.DONOSY_ROOM) && !(message instanceof IFSUsersListMessage)) return;

        final MessageData messageData = new MessageData(message, room);

        // TODO: Wydzielić jako jeden z handlerów być może
        if(message.isTextMessage() && !message.isHidden()) {
            // getRoom returns null for a room that has not been added yet (rooms are added on an
            // MOTD message), and text arriving then is not stored.
            final RoomState roomState = openedRooms.getRoom(Integer.valueOf(room.getId()));
            if(roomState != null) {
                // Keep at most 800 messages per room
                if(roomState.messages.size() >= 800) roomState.messages.remove(0);
                roomState.messages.add(message);
            }
        }

        // Lookup uses getClass(), so a subclass of a registered message class finds no handler;
        // unmatched messages are ignored without any log.
        final Consumer<MessageData> messageHandler = incomingHandlers.get(message.getClass());
        if(messageHandler != null) messageHandler.accept(messageData);
    }

    public final void dispatchOutgoing(final OutgoingServerMessage message, final Room room) {
        //Skip Donosy room
        if(room != null && room.equals(Constants.DONOSY_ROOM)) return;

        final MessageData messageData = new MessageData(message, room);

        final Consumer<MessageData> messageHandler = outgoingHandlers.get(message.getClass());
        if(messageHandler != null) messageHandler.accept(messageData);
    }

    public final void dispatchBundle(final Bundle bundle) {
        // Bundle.getInt returns 0 when "subcode" is absent, so such a bundle reaches a handler
        // only if one is registered under 0.
        final Consumer<Bundle> bundleHandler = bundleHandlers.get(bundle.getInt("subcode"));
        if(bundleHandler != null) bundleHandler.accept(bundle);
    }

    /**
     * Besides storing the supplier, it points each nested state object back at this session; only
     * rooms already in openedRooms.rooms at this moment get the back-reference from this loop.
     */
    public final void setStateManager(final Supplier<StateManager> stateManagerSupplier) {
        this.stateManagerSupplier = stateManagerSupplier;
        openedRooms.session = this;
        for (RoomState room : openedRooms.rooms.values()) {
            room.session = this;
        }
        friendsEnemies.sessionState = this;
        openedPrivs.session = this;
    }

    /**
     * True for any friend or enemy, for a user found in an opened room whose per is nonzero, or
     * for a user with a private conversation whose sessionId is nonzero.
     */
    public final boolean isRelatedUser(String name) {
        final PrivState privState = openedPrivs.getPrivState(name);
        if(friendsEnemies.isFriend(name) || friendsEnemies.isEnemy(name)) return true;
        final RoomState.User user = openedRooms.findUser(name);
        return ((user != null) && (user.per != 0)) ||
                ((privState != null) && (privState.sessionId != 0));
    }

    /**
     * Friend id wins over enemy id, and both win over room or priv data. The priv sessionId is
     * consulted only when the user is in no opened room. For example, a user in a room without a
     * card returns 0 even if a priv state exists.
     */
    public final int getUserStatus(String name) {
        FriendsEnemiesState.UserData userData;
        userData = friendsEnemies.getFriend(name);
        if(userData != null) return userData.id;
        userData = friendsEnemies.getEnemy(name);
        if(userData != null) return userData.id;

        RoomState.User user = openedRooms.findUser(name);
        if(user == null) {
            final PrivState privState = openedPrivs.getPrivState(name);
            if(privState != null) return privState.sessionId;
        }
        if(user == null) return 0;
        // A room user whose card list entry has not arrived yet has a null card, which gives 0
        // here.
        if(user.card == null) return 0;
        return user.card.uid;
    }

    /**
     * A room user's card avatar is used first. A room user without a card gets the fixed default
     * id, and a user in no room falls back to the priv state's invitedBy, which handleCardUpdate
     * fills from this same method.
     */
    public final String getUserAvatarId(String name) {
        RoomState.User user = openedRooms.findUser(name);
        if(user != null) {
            if(user.card != null) {
                return user.card.avatarId;
            }
            return "0007CY94U0F5I2T0";
        }
        final PrivState privState = openedPrivs.getPrivState(name);
        if(privState != null) {
            return privState.invitedBy;
        }
        return "0007CY94U0F5I2T0";
    }

    public final boolean isUserPresent(String name) {
        return isUserPresentOrPriv(name, false);
    }

    public final boolean isUserPresentOrPriv(String name, boolean checkPrivs) {
        // For a friend or enemy the answer comes only from hasRooms(), so checkPrivs has no effect
        // for them.
        if(friendsEnemies.isFriend(name)) return friendsEnemies.getFriend(name).hasRooms();
        if(friendsEnemies.isEnemy(name)) return friendsEnemies.getEnemy(name).hasRooms();

        if(checkPrivs) {
            if(openedPrivs.getPrivState(name) != null) return true;
        }

        return openedRooms.findRoomWithUser(name) != null;
    }

    /**
     * Updates the room user's card and, when the login is the current user's, the own-card state,
     * the avatar event and the app state.
     */
    private void handleCardUpdate(final MessageData messageData) {
        final IFSCardUpdateMessage cardUpdateMessage = (IFSCardUpdateMessage) messageData.message;
        final RoomState roomState = openedRooms.getRoom(Integer.valueOf(messageData.room.getId()));
        if(roomState != null) {
            final RoomState.User user = roomState.findUser(cardUpdateMessage.login);
            if(user != null) {
                user.setCard(new RoomState.Card(cardUpdateMessage));
                roomState.session.postEvent(new UserCardUpdateEvent(user, roomState.getRoom().getId()));
            } else {
                // A card for a login missing from the room is logged as an error rather than
                // thrown, and the method still goes on to the priv and own-card steps.
                Timber.e(new IllegalStateException(String.format("Try update card for user %s but no user in room %d",
                        cardUpdateMessage.login, Integer.valueOf(roomState.room.getId()))));
            }
        }

        // Runs after setCard above, so when the user is in this room getUserAvatarId already
        // returns the new avatar for the priv state.
        final PrivState privState = openedPrivs.getPrivState(cardUpdateMessage.login);
        if(privState != null)
            privState.invitedBy = getUserAvatarId(cardUpdateMessage.login);

        String myUsername = stateManagerSupplier.get().state.getUsername();
        // A null or empty username is only logged; equalsIgnoreCase(null) is false, so the
        // own-card branch is then skipped.
        if(myUsername == null || myUsername.isEmpty())
            Timber.w("handleIncomingCardUpdateMessage myUsername == %s", myUsername);
        if(cardUpdateMessage.login.equalsIgnoreCase(myUsername)) {
            // Fires on the first own card (ownCard null) or when the avatar id differs, and writes
            // only avatarId into the app state through a fresh builder.
            if((ownCard == null || !ownCard.avatarId.equals(cardUpdateMessage.avatarId))) {
                postEvent(new AvatarIdUpdateEvent(cardUpdateMessage.avatarId));
                final StateManager stateManager = stateManagerSupplier.get();
                final AppState.Builder builder = new AppState.Builder();
                builder.avatarId = cardUpdateMessage.avatarId;
                stateManager.updateState(builder.build());
            }

            //Jeśli termin w opisie karty profilowej zmieni się to odświwież listę
            if(ownCard != null && !ownCard.description.equals(cardUpdateMessage.description))
                openedRooms.refreshUserLists();

            // Stored last so both comparisons above see the previous card.
            ownCard = cardUpdateMessage;
        }
    }

    /**
     * Replaces the room's whole card list with a new list built from the message, and does nothing
     * for a room that is not opened.
     */
    private void handleCardList(final MessageData messageData) {
        final IFSCardListMessage cardListMessage = (IFSCardListMessage) messageData.message;
        final List<SPCard> cards = cardListMessage.cards;
        final RoomState roomState = openedRooms.getRoom(Integer.valueOf(messageData.room.getId()));
        if(roomState != null) {
            roomState.cards = new ArrayList<>(cards.size());
            for(final SPCard card : cards) {
                roomState.cards.add(new RoomState.Card(card));
            }
        }
    }

    private void handleUsersList(final MessageData messageData) {
        final IFSUsersListMessage usersListMessage = (IFSUsersListMessage) messageData.message;
        // This is the one message type dispatchIncoming lets through for the Donosy room. An empty
        // list there posts the dialog event straight to the default EventBus rather than through
        // postEvent, and the room's own state is left untouched.
        if(messageData.room.equals(Constants.DONOSY_ROOM)) {
            if(usersListMessage.users.isEmpty()) {
                EventBus.getDefault().post(new ShowDialogFragmentEvent(NoAdmOnDelationRoomFragment.class, MainActivity.class, new Bundle()));
            }
        } else {
            openedRooms.updateUsers(Integer.valueOf(messageData.room.getId()), usersListMessage.users);

            for(final SPUser onlineUser : usersListMessage.users) {
                // Every listed user is reported to friend and enemy tracking by room name; logins
                // that are not friends or enemies are handled inside friendsEnemies.
                friendsEnemies.userEnteredRoom(onlineUser.login, messageData.room.getName());
            }
        }
    }

    private void handleUserGoOut(final MessageData messageData) {
        final IFSUserGoOutMessage userGoOutMessage = (IFSUserGoOutMessage) messageData.message;
        // Friend and enemy tracking is updated before the room lookup, so it happens even when the
        // room is not opened.
        friendsEnemies.userExitedRoom(userGoOutMessage.login, messageData.room.getName());

        RoomState.User user = openedRooms.findUser(userGoOutMessage.login);
        // Visibility is copied into the message before the user is removed below, while a lookup
        // can still find them.
        if (user != null) userGoOutMessage.active = user.isVisible();

        final RoomState roomState = openedRooms.getRoom(Integer.valueOf(messageData.room.getId()));
        if(roomState != null) {
            // The users map is keyed by lowercase login, so the removal key is lowercased; an exit
            // event is posted only when someone was actually removed.
            final RoomState.User removedUser = roomState.users.remove(userGoOutMessage.login.toLowerCase());
            if(removedUser != null) {
                roomState.session.postEvent(new UserExitRoomEvent(removedUser, roomState.room.getId()));
            }
        }
    }

    private void handleFriendOrEnemyIn(final MessageData messageData) {
        final IFSFriendOrEnemyInMessage friendOrEnemyInMessage = (IFSFriendOrEnemyInMessage) messageData.message;
        friendsEnemies.userEnteredRoom(friendOrEnemyInMessage.login, messageData.room.getName());
    }

    private void handleUserGoIn(final MessageData messageData) {
        final IFSUserGoInMessage userGoInMessage = (IFSUserGoInMessage) messageData.message;
        // Only the first entry of users is used; the message is expected to carry at least one
        // user.
        final SPUser goInUser = userGoInMessage.users.get(0);
        final String goInUserName = goInUser.login;
        // The message is marked inactive when the entering user counts as an admin or moderator by
        // their perm and emotion.
        userGoInMessage.active = !SPUser.isAdminOrModerator(goInUser.perm, goInUser.emotion);

        friendsEnemies.userEnteredRoom(goInUserName, messageData.room.getName());
        final RoomState roomState = openedRooms.getRoom(Integer.valueOf(messageData.room.getId()));
        if(roomState != null) {
            roomState.addUser(new RoomState.User(goInUser), true);
        }
        //Ustawienie własnych uprawnień (command)
        if(goInUserName.equalsIgnoreCase(stateManagerSupplier.get().state.getUsername()))
            ownPermission = goInUser.perm;
    }

    private void handleShowFriendAndEnemy(final MessageData messageData) {
        final IFSShowFriendAndEnemyMessage showOnlineGoOutMessage = (IFSShowFriendAndEnemyMessage) messageData.message;
        // Clears the ignored flag for the login and, unlike the handler below, posts no
        // list-update event.
        friendsEnemies.setIgnoredUser(showOnlineGoOutMessage.login, false);
    }

    private void handleShowFriendsAndEnemies(final MessageData messageData) {
        final IFSShowFriendsAndEnemiesMessage showOnlineGoInMessage = (IFSShowFriendsAndEnemiesMessage) messageData.message;
        friendsEnemies.setIgnoredUser(showOnlineGoInMessage.login, true);

        postEvent(new FriendEnemyListUpdateEvent());
    }

    private void handleFriendOrEnemyOutCzateria(final MessageData messageData) {
        final IFSFriendOrEnemyOutCzateriaMessage onlineGoOutMessage = (IFSFriendOrEnemyOutCzateriaMessage) messageData.message;
        // The third argument is true for the friends map and false for the enemies map, so the
        // same login is cleared from both.
        friendsEnemies.clearRooms(friendsEnemies.friendsByName, onlineGoOutMessage.login, true);
        friendsEnemies.clearRooms(friendsEnemies.enemiesByName, onlineGoOutMessage.login, false);
    }

    private void handleRelations(final MessageData messageData) {
        final IFSRelationsMessage relationsMessage = (IFSRelationsMessage) messageData.message;
        // Friends are marked ignored only when the relation says so, while every enemy below is
        // marked ignored. Errors from setIgnoredUser are logged through Timber and do not stop the
        // loop.
        for (final SPRelationUser friend : relationsMessage.friends) {
            friendsEnemies.addUser(friend.name, friend.userId, true);
            if (friend.ignored)
                friendsEnemies.setIgnoredUser(friend.name, true)
                        .subscribe(RxUtils.EMPTY_ACTION, Timber::e);
        }
        for (final SPRelationUser enemy : relationsMessage.enemies) {
            friendsEnemies.addUser(enemy.name, enemy.userId, false);
            friendsEnemies.setIgnoredUser(enemy.name, true)
                    .subscribe(RxUtils.EMPTY_ACTION, Timber::e);
        }

        // Posted once, after both lists are loaded, so listeners see the complete relation data.
        postEvent(new FriendEnemyReadyEvent());
    }

    private void handleMotd(final MessageData messageData) {
        // An MOTD message is what adds a room to openedRooms, so room-keyed handlers find nothing
        // for a room until its MOTD has been dispatched.
        openedRooms.addRoom(messageData.room);
    }

    private void handleOutgoingPriv(final MessageData messageData) {
        final DPrivMessage privMessage = (DPrivMessage) messageData.message;
        final int subCode = privMessage.subCode;
        final PrivState privState = openedPrivs.getPrivState(privMessage.user);
        // Subcodes 13 and 18 post an event and then drop the priv, 14 only posts an event, and 25
        // posts a photo event when type is 1, even if privState is null. The third createEvent
        // argument is false here and true on the incoming path.
        switch (subCode) {
            case 13:
            case 18:
                if(privState != null) {
                    postEvent(BasePrivEvent.createEvent(subCode,
                            privState,
                            false,
                            getClientConnection().isPresent()));
                    openedPrivs.removePriv(privMessage.user);
                }
                break;
            case 14:
                if(privState != null) {
                    postEvent(BasePrivEvent.createEvent(subCode,
                            privState,
                            false,
                            getClientConnection().isPresent()));
                }
                break;
            case 25:
                if(privMessage.type == 1) {
                    postEvent(new PhotoMessageSendedEvent(privState));
                }
                break;
        }

        // Runs for every subcode when a client connection exists; removePrivNotification decides
        // whether anything is removed.
        getClientConnection().ifPresent(connection -> removePrivNotification(privState, subCode, connection));
    }

    /**
     * Only subcodes 13 and 18 with a known priv clear the pending invitation, which is keyed by
     * lowercase username through the service's static notification manager.
     */
    private static void removePrivNotification(final PrivState privState,
                                               final int subCode,
                                               final CzateriaClientConnection clientConnection) {
        if(privState != null) {
            if(subCode == 13 || subCode == 18) {
               CzateriaAndroidService.getNotificationManager().removePrivInvitation(privState.username.toLowerCase());
            }
        }
    }

    private void handleIncomingPriv(final MessageData messageData) {
        final DPrivMessage privMessage = (DPrivMessage) messageData.message;

        final int subCode = privMessage.subCode;
        final PrivState incomingPriv = openedPrivs.getPrivState(privMessage.user);
        // Chat messages open or reuse a priv and enable notifications. Other messages are recorded
        // first and then handled only for subcodes 13, 14, 15 and 18.
        if(privMessage.isChatMessage()) {
            PrivState privState;
            // A first chat message from an unknown user opens the priv with the status and avatar
            // currently known for that user, attaches the room, and tracks the invitation. No
            // NewPrivMessageReceivedEvent is posted on this branch.
            if(incomingPriv == null) {
                privState = openedPrivs.openPrivState(privMessage.user, false, getUserStatus(privMessage.user), getUserAvatarId(privMessage.user));
                openedPrivs.attachRoom(messageData.room, privMessage.user);
                getClientConnection().ifPresent(connection -> trackPrivUser(privMessage.user, connection));
            } else {
                privState = incomingPriv;
                postEvent(new NewPrivMessageReceivedEvent(privState));
            }

            final boolean previuosValue = privState.notificationsEnabled;
            privState.notificationsEnabled = true;

            // PrivAvailableChangeEvent fires only on a false-to-true change, so repeated messages
            // do not repeat it.
            if(!previuosValue) {
                postEvent(new PrivAvailableChangeEvent(privState));
            }

            openedPrivs.markUnread(privState);

            openedPrivs.onPrivMessage(privMessage.user, privMessage);

        } else {
            openedPrivs.onPrivMessage(privMessage.user, privMessage);
            switch (subCode) {
                case 13:
                case 14:
                case 15:
                case 18:
                    if(incomingPriv != null) {
                        // An accepted priv is kept: it is marked unread, announced, and its room
                        // cleared. A priv not yet accepted is removed after the events, so the
                        // events still get its state.
                        if(incomingPriv.accepted) {
                            openedPrivs.markUnread(incomingPriv);
                            postEvent(new NewPrivMessageReceivedEvent(incomingPriv));
                            incomingPriv.room = null;
                        }

                        final boolean previuosValue = incomingPriv.notificationsEnabled;
                        incomingPriv.notificationsEnabled = false;

                        // Mirrors the chat branch: the availability event fires only when
                        // notifications change from enabled to disabled.
                        if(previuosValue) {
                            postEvent(new PrivAvailableChangeEvent(incomingPriv));
                        }
                        postEvent(BasePrivEvent.createEvent(subCode, incomingPriv,
                                true, getClientConnection().isPresent()));

                        if(!incomingPriv.accepted) {
                            openedPrivs.removePriv(privMessage.user);
                        }
                    }
            }
        }
    }

    /**
     * Returns null without logging when the room is not opened. When the room exists but the user
     * does not, it logs the current username, the room size and the room id before returning null.
     */
    private RoomState.User findUserInRoom(final int roomId, final String userName) {
        final RoomState room = openedRooms.getRoom(Integer.valueOf(roomId));
        RoomState.User user = null;
        if(room != null) {
            user = room.findUser(userName);
            //Wyswietlenie danych tylko gdy wystapil blad - pozwoli to na latwe dochodzenie przyczyny
            if(user == null) {
                Timber.e("My username = %s, user = %s, usersInRoom = %d, roomID = %d",
                        stateManagerSupplier.get().state.getUsername(),
                        userName,
                        Integer.valueOf(room.users.size()),
                        Integer.valueOf(roomId));
            }
        }
        return user;
    }
    private void handleHasPrivs(final MessageData messageData) {
        final IFSHasPrivsMessage changeEmotionMessage = (IFSHasPrivsMessage) messageData.message;

        final RoomState.User user = findUserInRoom(messageData.room.getId(), changeEmotionMessage.login);
        if(user == null) return;

        // Any nonzero hasPrivs counts as true.
        user.hasPriv = changeEmotionMessage.hasPrivs != 0;

    }

    private void handlePermissionChanged(final MessageData messageData) {
        final IFSPermissionChangedMessage permissionChangedMessage = (IFSPermissionChangedMessage) messageData.message;

        // Own permission is updated before the room lookup, so it changes even when the user is
        // not found in that room.
        if(permissionChangedMessage.login.equalsIgnoreCase(stateManagerSupplier.get().state.getUsername()))
            ownPermission = permissionChangedMessage.permission;

        final RoomState.User user = findUserInRoom(messageData.room.getId(), permissionChangedMessage.login);
        if(user == null) return;

        user.per = permissionChangedMessage.permission;
    }

    private void handleChangeEmotionId(final MessageData messageData) {
        final IFSChangeEmotionIdMessage changeEmotionMessage = (IFSChangeEmotionIdMessage) messageData.message;

        final RoomState.User user = findUserInRoom(messageData.room.getId(), changeEmotionMessage.login);
        if(user == null) return;

        user.emotion = changeEmotionMessage.emotionId;

        // Posted only after the emotion is stored, and only when the user was found.
        postEvent(new UserEmotionIdChangeEvent(user));
    }

    /**
     * Adds the lowercase name only when priv notifications are enabled in preferences. Comparing
     * sizes before and after the add shows whether the name was new: if privInvitations already
     * held it, the size stays the same and the notification is not redrawn.
     */
    private static void trackPrivUser(final String username, final CzateriaClientConnection clientConnection) {
        final ServiceNotificationManager notificationManager = CzateriaAndroidService.getNotificationManager();
        final String lowerCaseUsername = username.toLowerCase();
        if(MultiProcessAppPreferences.isPrivNotificationsEnabled()) {
            final int previousSize = notificationManager.privInvitations.size();
            notificationManager.privInvitations.add(lowerCaseUsername);
            // Refresh the notification only when a new invitation was added
            if(previousSize != notificationManager.privInvitations.size()) {
                notificationManager.updatePrivNotification(notificationManager.privNotification, CzateriaApplication.getContext());
            }
        }
    }

    private void handleDatabaseUpdate(final MessageData messageData) {
        final OTSDatabaseUpdateMessage databaseUpdateMessage = (OTSDatabaseUpdateMessage) messageData.message;
        // Subcode 4 adds a friend or enemy, subcode 5 removes one, and any other subcode is
        // ignored.
        switch(databaseUpdateMessage.subcode) {
            case 4:
                friendsEnemies.addUser(databaseUpdateMessage.username, databaseUpdateMessage.userId.intValue(), databaseUpdateMessage.friend.booleanValue());
                break;
            case 5: {
                final String username = databaseUpdateMessage.username;
                final boolean friend = databaseUpdateMessage.friend;
                final String lowerCaseUsername = username.toLowerCase();
                final Map<String, FriendsEnemiesState.UserData> users;
                // The friend flag picks the map that is searched; both maps are keyed by lowercase
                // name.
                if(friend) {
                    users = friendsEnemies.friendsByName;
                } else {
                    users = friendsEnemies.enemiesByName;
                }
                final FriendsEnemiesState.UserData userData = users.get(lowerCaseUsername);
                if(userData != null) {
                    users.remove(lowerCaseUsername);
                    // Removing an enemy also drops them from ignoredUsers and posts
                    // IgnoredUserRemoveEvent with the stored name. A removed friend keeps any
                    // ignored entry.
                    if(!friend && friendsEnemies.ignoredUsers.contains(lowerCaseUsername)) {
                        friendsEnemies.ignoredUsers.remove(lowerCaseUsername);
                        friendsEnemies.sessionState.postEvent(new IgnoredUserRemoveEvent(userData.name));
                    }
                    // Posted only when the name was found, with the removed data and which list it
                    // came from.
                    friendsEnemies.sessionState.postEvent(new FriendEnemyRemoveEvent(userData, friend));
                }
                break;
            }
        }
    }

    /**
     * The room is marked not entered locally even without a connection; the unmoderation message
     * goes out only while a client connection is present.
     */
    public final void leaveRoom(int roomId) {
        final RoomState roomState = openedRooms.rooms.get(roomId);
        if(roomState != null) roomState.entered = false;
        getClientConnection().ifPresent(connection -> sendLeaveRoom(roomId, connection));
    }

    private static void sendLeaveRoom(final int roomId, final CzateriaClientConnection clientConnection) {
        clientConnection.sendToNormalRoomMessage(CzateriaServiceProtocol.createRoomUnmoderationMessage(roomId));
    }

    /**
     * Only sets hidden; the room stays in openedRooms.rooms with its messages and users.
     */
    public final void markRoomClosed(int roomId) {
        final RoomState roomState = openedRooms.rooms.get(roomId);
        if(roomState != null) roomState.hidden = true;
    }

    private void handlePrivFromBundle(final Bundle bundle) {
        // The bundle's data is read back as a PrivState by CzateriaServiceProtocol.getDataAs and
        // added to the opened privs.
        final PrivState privState = CzateriaServiceProtocol.getDataAs(bundle, PrivState.class);
        openedPrivs.addPriv(privState);
    }

    /**
     * Supplied by subclasses; handlers call these on demand and skip connection work when the
     * Optional is empty.
     */
    abstract Optional<CzateriaClientConnection> getClientConnection();
    abstract Optional<CzateriaServiceConnection> getServiceConnection();
    abstract void postEvent(Object o);

    /**
     * Inner (non-static) holder pairing a message with its room; room may be null, which the
     * dispatch methods allow for in their room checks.
     */
    class MessageData {
        MessageData(final ServerMessage message, final Room room) {
            this.message = message;
            this.room = room;
        }

        final ServerMessage message;
        final Room room;
    }
}
