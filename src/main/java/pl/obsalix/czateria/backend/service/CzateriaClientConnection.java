/*
 * Runs on the service side as an Android Handler that takes commands from a client process, picks
 * a handler by each Message.what code, and keeps one Netty connection per chat room. A new
 * connection waits in pendingConnections, and after a crypt key and a login exchange the room
 * counts as joined. Messages from the server pass through handleIncoming, where per-class
 * processors may cancel them before the session state sees them and they are queued for the
 * client. Messages to the server pass through dispatchOutgoing, where processors may cancel or
 * rewrite them. handleConnect first fetches and caches the room list and both welcome texts, then
 * opens the room, so a room id can only be resolved after fetchRooms succeeds.
 */
package pl.obsalix.czateria.backend.service;

import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;
import android.util.Base64;
import android.util.SparseArray;
import android.widget.Toast;

import com.google.gson.JsonPrimitive;
import com.instagram.igdiskcache.EditorOutputStream;
import com.instagram.igdiskcache.OptionalStream;
import com.instagram.igdiskcache.SnapshotInputStream;

import io.netty.channel.ChannelFuture;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.ResponseBody;

import pl.obsalix.androidtoolbox.utils.TimberUtils;
import pl.obsalix.czateria.Constants;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaServiceProtocol;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.backend.api.CzateriaApi;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.response.BaseCzateriaApiResponse;
import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;
import pl.obsalix.czateria.backend.preferences.MultiProcessAppPreferences;
import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;
import pl.obsalix.czateria.backend.service.message.OutgoingServerMessage;
import pl.obsalix.czateria.backend.service.message.duplex.DPrivMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSAvatarMoveResponseMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSAvatarUpdateResponseMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSCardUpdateMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSChannelMessageMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSCryptKeyMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSDatabaseDataMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSMOTDMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSPermissionChangedMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSPingMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSShowFriendAndEnemyMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSTopicMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSUsernameSetMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSWelcomeMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSAvatarMoveMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSAvatarUploadMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSCardUpdateMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSChannelMessageMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSLoginSessionIdMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSLogoutMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSPingMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSShowFriendMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSShowFriendsMessage;
import pl.obsalix.czateria.backend.service.message.pojo.SPCard;
import pl.obsalix.czateria.backend.service.message.pojo.SPRoom;
import pl.obsalix.czateria.backend.service.message.pojo.SPUserWithActiveRooms;
import pl.obsalix.czateria.backend.service.processor.IncomingMessageProcessor;
import pl.obsalix.czateria.backend.service.processor.OutgoingMessageProcessor;
import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.backend.state.app.ServiceSideStateManager;
import pl.obsalix.czateria.backend.state.app.StateManager;
import pl.obsalix.czateria.comp.avatar.AvatarView;
import pl.obsalix.czateria.exception.QueueOverflowException;
import pl.obsalix.czateria.exception.SocketReceivingBugException;
import pl.obsalix.czateria.util.FileUtils;
import pl.obsalix.czateria.util.HashUtils;
import pl.obsalix.czateria.util.StringUtils;
import pl.obsalix.czateria.util.function.Consumer;
import pl.obsalix.czateria.util.optional.Optional;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

/**
 * Handles requests from the client and the connections to chat rooms.
 */
public class CzateriaClientConnection extends Handler {

    /**
     * Amount added to queueLimit each time the client queue grows past it, so overflow is logged
     * once per step: with a limit of 100, a queue of 101 logs and raises the limit to 200, and the
     * next log comes only above 200.
     */
    private static final int MESSAGE_QUEUE_CAPACITY_INCREASE = 100;
    /**
     * Replaced by the replyTo of every handled message, so replies always go to the client that
     * sent the latest command; it stays null until the first message arrives.
     */
    private Messenger messenger;
    /**
     * Private messages waiting for the friends-list answer, keyed by lower-cased recipient name;
     * handleFriendsList drains each entry once the recipient shows up in a list.
     */
    private final Map<String, List<DPrivMessage>> pendingPrivMessages = new HashMap<>();
    /**
     * Private messages waiting for a room to finish joining, keyed by room id; onRoomConnected
     * sends them and removes the entry.
     */
    private final SparseArray<List<DPrivMessage>> pendingRoomPrivMessages = new SparseArray<>();
    private ServiceSessionState sessionState;
    /**
     * Shared by every RoomConnection and also runs the periodic room-list refresh scheduled in the
     * constructor.
     */
    private final NioEventLoopGroup eventLoopGroup = new NioEventLoopGroup();
    /**
     * Keyed by the exact runtime class of an incoming message; a processor returning true stops
     * handleIncoming before the session state and the client see the message.
     */
    private final Map<Class<? extends IncomingServerMessage>, IncomingMessageProcessor> incomingProcessors = new HashMap<>();
    /**
     * Run at the end of handleIncoming, after the message has been forwarded; their return value
     * is ignored.
     */
    private final Map<Class<? extends IncomingServerMessage>, IncomingMessageProcessor> topicProcessors = new HashMap<>();
    /**
     * A processor returning true keeps dispatchOutgoing from writing the message to the room.
     */
    private final Map<Class<? extends OutgoingServerMessage>, OutgoingMessageProcessor> outgoingProcessors = new HashMap<>();
    /**
     * Maps a Message.what code to its handler; codes without an entry are only logged by
     * handleMessage.
     */
    private final SparseArray<Consumer<Bundle>> bundleHandlers = new SparseArray<>();
    private final CzateriaApi api = CzateriaApi.getInstance();
    /**
     * Channel messages held until the Constants.donosyRoom connection joins;
     * flushPendingChannelMessages sends them all and then closes that connection.
     */
    private final List<OTSChannelMessageMessage> pendingChannelMessages = new ArrayList<>();
    /**
     * Lower-cased names added when the client sends a private message with subcode 18;
     * handlePrivMessage drops every incoming private message from these names.
     */
    private final Set<String> blockedUsers = new HashSet<>();
    /**
     * Messages for the client that have not been sent yet, in arrival order.
     */
    private final Queue<Message> messageQueue = new ArrayDeque<>(100);
    private SslContext sslContext;
    /**
     * openRoomConnection puts every new connection here before connecting, and closeConnection
     * removes it; isRoomConnected only looks here.
     */
    final SparseArray<RoomConnection> pendingConnections = new SparseArray<>();
    /**
     * Used for every lookup that sends to a room; closeConnection removes entries, and locks are
     * released once it is empty.
     */
    final SparseArray<RoomConnection> connectedRooms = new SparseArray<>();
    /**
     * Released and cleared by releaseLocks once no room is connected.
     */
    WifiManager.WifiLock wifiLock;
    private PowerManager.WakeLock cpuLock;
    private CzateriaAndroidService appService;
    /**
     * Set again by every handled client message; while false, trySendMessage skips the send and
     * reports the message as handled, so it is dropped.
     */
    boolean clientAlive = true;
    private ServiceSideStateManager stateManager;
    /**
     * Room id to Room; fetchRooms replaces it whole, and the periodic refresh merges into it.
     */
    private SparseArray<Room> rooms = new SparseArray<>();
    /**
     * Keeps scheduleDeletionRetry from starting a second connection to Constants.donosyRoom;
     * closeConnection resets it when that connection closes.
     */
    private boolean deletionScheduled = false;
    /**
     * Set by handlePermissionChanged and consumed by handleCardUpdate, which then asks the server
     * to move the avatar.
     */
    private boolean avatarUpdatePending = false;
    /**
     * Null until the first successful fetchRooms; from then on fetchRooms completes at once
     * without a network call.
     */
    private RoomsGroupResponse[] roomsGroups;
    // welcome messages, index 1 for users with password, 0 otherwise
    private String[] welcomeMessages = new String[2];
    /**
     * Queue size above which an overflow is logged; it only grows.
     */
    private int queueLimit = 100;

    public CzateriaClientConnection() {
        // The state is set up before the SSL context so that handleDestroy has a session state to
        // reset if building the context fails.
        setupState(true);
        try {
            SslContextBuilder builder = SslContextBuilder.forClient();
            // When building fails, the constructor returns before any processor or bundle handler
            // is registered, so every later command is only logged as unknown.
            sslContext = builder.build();
        } catch (SSLException e) {
            Timber.w(e, "Cant create SSLContext");
            handleDestroy();
            return;
        }

        // Each entry adapts a private method to the processor signature; note that IFSMOTDMessage
        // is routed to handleRoomUsernameSet and IFSDatabaseDataMessage to handleLoginClose.
        incomingProcessors.put(IFSCryptKeyMessage.class, (RoomConnection con, IncomingServerMessage message, boolean fullWelcome) -> handleCryptKey(con, message, fullWelcome));
        incomingProcessors.put(IFSMOTDMessage.class, (RoomConnection con, IncomingServerMessage message, boolean fullWelcome) -> handleRoomUsernameSet(con, message, fullWelcome));
        incomingProcessors.put(IFSDatabaseDataMessage.class, (RoomConnection con, IncomingServerMessage message, boolean fullWelcome) -> handleLoginClose(con, message, fullWelcome));
        incomingProcessors.put(DPrivMessage.class, (RoomConnection con, IncomingServerMessage message, boolean fullWelcome) -> handleDPriv(con, message, fullWelcome));
        incomingProcessors.put(IFSShowFriendAndEnemyMessage.class, (RoomConnection con, IncomingServerMessage message, boolean fullWelcome) -> handleShowFriendAndEnemy(con, message, fullWelcome));
        incomingProcessors.put(IFSAvatarUpdateResponseMessage.class, (RoomConnection con, IncomingServerMessage message, boolean fullWelcome) -> handleAvatarUpdateResponse(con, message, fullWelcome));
        incomingProcessors.put(IFSCardUpdateMessage.class, (RoomConnection con, IncomingServerMessage message, boolean fullWelcome) -> handleCardUpdate(con, message, fullWelcome));
        incomingProcessors.put(IFSAvatarMoveResponseMessage.class, (RoomConnection con, IncomingServerMessage message, boolean fullWelcome) -> handleAvatarMoveResponse(con, message, fullWelcome));
        incomingProcessors.put(IFSPermissionChangedMessage.class, (RoomConnection con, IncomingServerMessage message, boolean fullWelcome) -> handlePermissionChanged(con, message, fullWelcome));
        incomingProcessors.put(IFSPingMessage.class, (RoomConnection con, IncomingServerMessage message, boolean fullWelcome) -> handlePing(con, message, fullWelcome));
        incomingProcessors.put(IFSUsernameSetMessage.class, (RoomConnection con, IncomingServerMessage message, boolean fullWelcome) -> handleUsernameSet(con, message, fullWelcome));
        incomingProcessors.put(IFSChannelMessageMessage.class, (RoomConnection con, IncomingServerMessage message, boolean fullWelcome) -> handleChannelMessage(con, message, fullWelcome));
        topicProcessors.put(IFSTopicMessage.class, (RoomConnection con, IncomingServerMessage message, boolean fullWelcome) -> handleTopic(con, message, fullWelcome));
        outgoingProcessors.put(DPrivMessage.class, (con, o) -> processDPrivOutgoing(con, o));
        outgoingProcessors.put(OTSLogoutMessage.class, (con, o) -> processLogoutOutgoing(con, o));
        outgoingProcessors.put(OTSChannelMessageMessage.class, (con, o) -> processChannelMessageOutgoing(con, o));

        bundleHandlers.put(10, b -> handleLoadSavedRooms(b));
        bundleHandlers.put(11, b -> handleGetRoomsData(b));
        bundleHandlers.put(0, b -> handleConnect(b));
        bundleHandlers.put(1, b -> handleSendOutgoingToRoom(b));
        bundleHandlers.put(6, b -> sendToNormalRoom(b));
        bundleHandlers.put(7, b -> broadcastBundle(b));
        bundleHandlers.put(2, b -> handleDestroyBundle(b));
        bundleHandlers.put(12, b -> handleDisconnectBundle(b));
        bundleHandlers.put(3, b -> handleRoomLeave(b));
        bundleHandlers.put(4, b -> handleAppState(b));
        bundleHandlers.put(5, b -> handleClearState(b));
        bundleHandlers.put(4000, b -> handleSessionUpdate(b));
        bundleHandlers.put(8, b -> handleSendPriv(b));
        bundleHandlers.put(9, b -> handleSendChannelMessage(b));
        bundleHandlers.put(13, b -> handleUploadAvatar(b));
        bundleHandlers.put(14, b -> handleSaveSession(b));
        bundleHandlers.put(15, b -> handleSendUserLocation(b));
        // Refreshes room data every Constants.timeoutSeconds, starting after one full delay;
        // results are merged by onRoomsUpdated on the main thread.
        eventLoopGroup.scheduleWithFixedDelay(() -> requestRoomsList(),
            Constants.timeoutSeconds, Constants.timeoutSeconds, TimeUnit.SECONDS);
    }

    /**
     * Always builds a fresh session state, resets the session storage and clears unsent client
     * messages. A new ServiceSideStateManager is created only when setupStateGuard is true, so a
     * disconnect with logout forgets the app state, while one without logout keeps the username
     * and session id.
     */
    private void setupState(boolean setupStateGuard) {
        if (setupStateGuard) {
            this.stateManager = new ServiceSideStateManager();
        }
        this.sessionState = new ServiceSessionState();
        sessionState.clientConnection = new Optional<>(this);
        // Passed as a supplier, so the session state reads the stateManager field each time and
        // does not keep a reference to the manager that was current when it was built.
        sessionState.setStateManager(() -> getStateManager());
        CzateriaAndroidService.getSessionStorage().reset();
        messageQueue.clear();
    }

    private StateManager getStateManager() {
        return stateManager;
    }

    /**
     * Runs when the room sends its crypt key; handleLogin returns true, so the key message itself
     * never reaches the client.
     */
    private boolean handleCryptKey(RoomConnection con, IncomingServerMessage message, boolean fullWelcome) {
        return  handleLogin(con);
    }

    private boolean handleDPriv(RoomConnection con, IncomingServerMessage message, boolean fullWelcome) {
        return handlePrivMessage(con, (DPrivMessage) message);
    }

    private boolean handleShowFriendAndEnemy(RoomConnection con, IncomingServerMessage message, boolean fullWelcome) {
        return handleFriendsList((IFSShowFriendAndEnemyMessage) message);
    }

    private boolean handleAvatarUpdateResponse(RoomConnection con, IncomingServerMessage message, boolean fullWelcome) {
        IFSAvatarUpdateResponseMessage response = (IFSAvatarUpdateResponseMessage) message;
        // Response code 0 means success, and the new avatar id is then pushed to every connected
        // room as a card update. Code 3 shows the corrupted-image toast, and any other code shows
        // the generic error toast.
        final boolean success = response.responseCode == 0;
        if (success) {
            sendAvatarUpdate(response.avatarId);
        } else {
            Timber.e(new Exception("handleAvatarUpdateResponseMessage Response: " + response.responseCode));
            if (response.responseCode == 3) {
                Toast.makeText(CzateriaApplication.getAppContext(),
                        R.string.avatar_upload_image_corrupted_error,
                        Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(CzateriaApplication.getAppContext(),
                        R.string.avatar_upload_unknown_error,
                        Toast.LENGTH_SHORT)
                        .show();
            }
        }
        // Returns true in every case, so avatar upload responses are handled here and never
        // forwarded to the client.
        return true;
    }

    private boolean handleCardUpdate(RoomConnection con, IncomingServerMessage message, boolean fullWelcome) {
        IFSCardUpdateMessage cu = (IFSCardUpdateMessage) message;
        final String username = stateManager.state.getUsername();
        // Only the user's own card counts, matched case-insensitively, and only while an avatar
        // move is pending and an avatar is set; the move request carries the uid from this card.
        if (cu.username.equalsIgnoreCase(username)
                && avatarUpdatePending
                && AvatarView.isAvatarSet(stateManager.state.getAvatarId())) {
            avatarUpdatePending = false;
            sendToNormalRoomMessage(OTSAvatarMoveMessage.create(stateManager.state.getAvatarId(), String.valueOf(cu.uid)));
        }
        // Returns false, so the card update is still forwarded to the client.
        return false;
    }

    private boolean handleAvatarMoveResponse(RoomConnection con, IncomingServerMessage message, boolean fullWelcome) {
        IFSAvatarMoveResponseMessage response = (IFSAvatarMoveResponseMessage) message;
        final boolean success = response.responseCode == 0;
        if (success) {
            sendAvatarUpdate(response.avatarId);
        } else {
            Timber.e(new Exception("handleAvatarMoveResponseMessage Response: " + response.responseCode));
        }
        return true;
    }

    private boolean handlePermissionChanged(RoomConnection con, IncomingServerMessage message, boolean fullWelcome) {
        IFSPermissionChangedMessage pc = (IFSPermissionChangedMessage) message;
        // The pending flag is raised only on the user's own change from permission 0 to 1 while an
        // avatar is set; every other permission change leaves it untouched.
        if (pc.username.equalsIgnoreCase(stateManager.state.getUsername())
                && sessionState.ownPermission == 0
                && pc.permission == 1
                && AvatarView.isAvatarSet(stateManager.state.getAvatarId())) {
            avatarUpdatePending = true;
        }
        return false;
    }

    private boolean handleUsernameSet(RoomConnection con, IncomingServerMessage message, boolean fullWelcome) {
        IFSUsernameSetMessage us = (IFSUsernameSetMessage) message;
        Timber.e("handleUsernameSetMessage roomName = " + con.room.getName() + ", username = " + us.username);
        // The builder sets only the username, so updateState receives a state in which only that
        // field is filled.
        AppState.Builder builder = new AppState.Builder();
        builder.username = us.username;
        stateManager.updateState(builder.build());
        return false;
    }

    private boolean handleChannelMessage(RoomConnection con, IncomingServerMessage message, boolean fullWelcome) {
        IFSChannelMessageMessage cm = (IFSChannelMessageMessage) message;
        // The && binds tighter than ||, so the message is cancelled when it is the user's own
        // message during a full welcome, or when it comes from an ignored user. For example, with
        // fullWelcome false and an ignored sender the result is true.
        return fullWelcome && cm.username.equalsIgnoreCase(stateManager.state.getUsername())
            || sessionState.getFriendsEnemies().isIgnored(cm.username);
    }

    private boolean handleTopic(RoomConnection con, IncomingServerMessage message, boolean fullWelcome) {
        // Registered as a topic processor, so the welcome text is injected only after the topic
        // has been forwarded, and the client receives it after the topic.
        return handleWelcome(con);
    }

    private boolean processDPrivOutgoing(RoomConnection con, OutgoingServerMessage msg) {
        DPrivMessage dPrivMessage = (DPrivMessage) msg;
        // loadPhotoPayload returns false on every path, so an outgoing private message is never
        // cancelled here; it is only rewritten to carry the photo bytes.
        return loadPhotoPayload(dPrivMessage);
    }

    private boolean processChannelMessageOutgoing(RoomConnection con, OutgoingServerMessage msg) {
        // Echoes the user's own channel message back through handleIncoming and returns false, so
        // the message is also sent to the server.
        return sendChannelMessage(con, (OTSChannelMessageMessage) msg);
    }


    private void handleLoadSavedRooms(Bundle data) {
        // Runs loadRoomsFromFile, which writes the current session state to a file and sends the
        // client its path.
        loadRoomsFromFile();
    }

    private void handleDestroyBundle(Bundle data) {
        handleDestroy();
    }

    private void handleDisconnectBundle(Bundle data) {
        handleDisconnect(true);
    }

    private void requestRoomsList() {
        // Errors from the periodic refresh are only logged; the client is told nothing.
        api.getRoomsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(q -> onRoomsUpdated(q), t -> logRoomsError(t));
    }

    /**
     * Existing Room objects are updated in place, only usersCount and serverPort, so connections
     * that hold those objects see the new values. Rooms missing from the update stay in the map,
     * and new ones are added. The whole response is then sent to the client.
     */
    private void onRoomsUpdated(RoomsGroupResponse[] q) throws Exception {
        SparseArray<Room> updatedRooms = RoomsGroupResponse.collectRooms(q);
        for (int i = 0; i < updatedRooms.size(); ++i) {
            int roomId = updatedRooms.keyAt(i);
            Room updatedRoom = updatedRooms.get(roomId);
            Room room = rooms.get(updatedRoom.getId());
            if (room != null) {
                room.usersCount = updatedRoom.usersCount;
                room.serverPort = updatedRoom.serverPort;
            } else {
                rooms.put(updatedRoom.getId(), updatedRoom);
            }
        }
        enqueueMessage(CzateriaServiceProtocol.createDataMessage(q));
    }

    private static void logRoomsError(Throwable t) throws Exception {
        // Passes the three network exception types to TimberUtils.logErrorExcept together with the
        // error.
        TimberUtils.logErrorExcept(t, "update rooms data error", UnknownHostException.class, ConnectException.class, SocketTimeoutException.class);
    }

    /**
     * Handler for receiving incoming messages from clients.
     */
    @Override
    public void handleMessage(Message msg) {
        // set messenger to send data back to client
        messenger = msg.replyTo;
        // A new command marks the client as reachable again, so messages queued after an earlier
        // DeadObjectException are sent.
        clientAlive = true;
        Timber.d("Service received code %s", msg.what);
        Bundle data = msg.getData();

        Consumer<Bundle> consumer = bundleHandlers.get(msg.what);
        if (consumer != null) {
            consumer.accept(data);
        } else {
            Timber.w("Unknown code %d ", msg.what);
        }
    }

    private void sendToNormalRoom(Bundle data) {
        // With no room in NORMAL mode, sendOutgoing tells the client that room -1 is closed.
        sendOutgoing(data, findNormalRoom());
    }

    private void sendToNormalRoomMessage(OutgoingServerMessage msg) {
        // With no room in NORMAL mode, dispatchOutgoing ignores the null connection and the
        // message is dropped without a notice.
        dispatchOutgoing(msg, findNormalRoom());
    }

    private void broadcastBundle(Bundle data) {
        // sendOutgoing parses the bundle again for each room, so every room gets its own message
        // instance.
        for (int i = 0; i < connectedRooms.size(); ++i) {
            int roomId = connectedRooms.keyAt(i);
            sendOutgoing(data, connectedRooms.get(roomId));
        }
    }

    private void handleGetRoomsList() throws Exception {
        // Sends the cached room groups with a null error; this runs only after fetchRooms has
        // completed, so roomsGroups is set.
        enqueueMessage(CzateriaServiceProtocol.createDataErrorMessage(roomsGroups, null));
        Timber.d("KOLP getRoomsList sucesfull");
    }

    private void onRoomsListError(Throwable error) throws Exception {
        enqueueMessage(CzateriaServiceProtocol.createDataErrorMessage((Object) null, error));
        TimberUtils.logErrorExcept(error, "getRoomsList error", UnknownHostException.class, ConnectException.class, SocketTimeoutException.class);
    }

    /**
     * privateAccess is 0 or 1, the index into welcomeMessages. Completable.create delays the
     * request until someone subscribes, and a failure leaves the slot null, so the next call asks
     * the server again.
     */
    private Completable fetchWelcome(int privateAccess) {
        if (welcomeMessages[privateAccess] != null) {
            return Completable.complete();
        }
        return Completable.create((CompletableOnSubscribe) emitter -> requestWelcome(privateAccess, emitter));
    }

    private void requestWelcome(int privateAccess, CompletableEmitter emitter) throws Exception {
        api.apiService.gerUserWelcome(privateAccess).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onWelcomeResponse(privateAccess, emitter, response), error -> emitter.onError(error));
    }

    private void onWelcomeResponse(int privateAccess, CompletableEmitter emitter, BaseCzateriaApiResponse response) throws Exception {
        // The response counts only when it reports success and its data is a JSON string; anything
        // else fails the Completable with the status and the response text.
        if (!response.isSuccess() || !(response.getData() instanceof JsonPrimitive) || !response.getData().getAsJsonPrimitive().isString()) {
            emitter.onError(new Exception("Bad response " + response.getStatus() + " " + response.toString()));
            return;
        }
        String welcome = response.getData().getAsString();
        welcomeMessages[privateAccess] = welcome;
        emitter.onComplete();
    }

    /**
     * Only the first successful call fetches rooms; later changes arrive through onRoomsUpdated.
     */
    private Completable fetchRooms() {
        if (roomsGroups != null) {
            return Completable.complete();
        }
        return Completable.create((CompletableOnSubscribe) emitter -> requestRooms(emitter));
    }

    private void requestRooms(CompletableEmitter emitter) throws Exception {
        api.getRoomsList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(q -> onRoomsFetched(emitter, q), t -> emitter.onError(t));
    }

    private void onRoomsFetched(CompletableEmitter emiter, RoomsGroupResponse[] q) throws Exception {
        // Each group's rooms are sorted by collator order of their names before the groups are
        // cached and later sent to the client.
        for (RoomsGroupResponse group : q) {
            Collections.sort(group.rooms, (l, r) -> compareRoomsByName(l, r));
        }
        this.roomsGroups = q;
        // Unlike onRoomsUpdated, this replaces the whole id-to-room map and then refreshes every
        // room through Room.refreshAll.
        rooms = RoomsGroupResponse.collectRooms(q);
        Room.refreshAll(rooms);
        emiter.onComplete();
    }

    private static int compareRoomsByName(Room l, Room r) {
        return StringUtils.getCollator().compare(l.getName(), r.getName());
    }

    /**
     * Writes the session state to a file and sends its path to the client.
     */
    private void loadRoomsFromFile() {
        try {
            // If writing the file fails, the error is logged and the client gets no message.
            File file = FileUtils.writeJsonToTempFile(sessionState, CzateriaApplication.getAppContext());
            enqueueMessage(CzateriaServiceProtocol.createAvatarPathMessage(file.getAbsolutePath()));
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    /**
     * Checks are made in this order: subcode 18 blocks the recipient, and the message is still
     * sent. A chat message to an enemy or ignored user is turned back to the client as a local
     * notice. Otherwise the message goes to the room of an opened priv, then to a room where the
     * recipient is present, and otherwise it waits for a friends-list lookup if the user has a
     * password. Without a password the client gets a subcode 15 reply.
     */
    private void handleSendPriv(Bundle data) {
        DPrivMessage pm = CzateriaServiceProtocol.getDataAs(data, DPrivMessage.class);
        String recipient = pm.username;
        if (pm.subcode == 18) {
            blockedUsers.add(recipient.toLowerCase());
        }
        boolean isChatMessage = pm.isChatMessage();
        boolean inIgnoredOrEnemies = sessionState.getFriendsEnemies().isEnemy(recipient)
            || sessionState.getFriendsEnemies().isIgnored(recipient);
        if (isChatMessage && inIgnoredOrEnemies) {
            boolean isEnemy = sessionState.getFriendsEnemies().isEnemy(recipient);
            // Nothing reaches the server here; the client receives a subcode -1 priv from the
            // recipient, with the text prefixed by "~".
            DPrivMessage message = DPrivMessage.createSubcodeMinus1Message(recipient,
                "~" + "Nie możesz rozmawiać z osobą, która jest na Twojej liście "
                    + (isEnemy ? "wrogów" : "ignorowanych"));
            enqueueMessage(CzateriaServiceProtocol.createPrivRequestMessage(
                null, recipient, Utils.gson.toJson(message)));
            return;
        }
        PrivState privState = sessionState.getOpenedPrivs().getPrivState(recipient);
        if (privState != null && privState.room != null) {
            sendPrivToState(privState, pm);
        } else {
            RoomState roomState = sessionState.getOpenedRooms().getRoomStateOf(recipient);
            // The recipient is reachable only through a room the user has actually entered;
            // attachRoom binds the new priv to that room.
            if (roomState != null && roomState.entered) {
                privState = sessionState.getOpenedPrivs().attachRoom(roomState.room, recipient);
                if (privState == null) {
                    Timber.e(new Exception("PrivState is null, recipent = " + recipient + ", rs = " + roomState.room));
                    return;
                }
                sendPrivToState(privState, pm);
            } else {
                // The friends-list lookup is used only for users with a password.
                if (stateManager.state.hasPassword()) {
                    String recipentLower = recipient.toLowerCase();
                    List<DPrivMessage> pendingMessages = pendingPrivMessages.get(recipentLower);
                    // Only the first queued message for a recipient sends OTSShowFriendMessage;
                    // later ones wait for the same answer in handleFriendsList.
                    if (pendingMessages != null) {
                        // someone is already waiting for friends data
                        pendingMessages.add(pm);
                    } else {
                        pendingMessages = pendingPrivMessages.get(recipentLower);
                        if (pendingMessages == null) {
                            pendingMessages = new ArrayList<>();
                            pendingPrivMessages.put(recipentLower, pendingMessages);
                        }
                        pendingMessages.add(pm);
                        sendToNormalRoomMessage(new OTSShowFriendMessage(recipient));
                    }
                } else {
                    // Without a password and with no shared room, the client gets a subcode 15
                    // priv for the recipient, and nothing is sent to the server.
                    enqueueMessage(CzateriaServiceProtocol.createPrivRequestMessage(
                        null, recipient, Utils.gson.toJson(DPrivMessage.createSubcode15Message(recipient))));
                }
            }
            Timber.e("No opened priv with user " + recipient);
        }
    }

    private void handleSendChannelMessage(Bundle data) {
        OTSChannelMessageMessage message = CzateriaServiceProtocol.getDataAs(data, OTSChannelMessageMessage.class);
        // The message is queued first; the reports room connection flushes the queue five seconds
        // after it joins.
        pendingChannelMessages.add(message);
        scheduleDeletionRetry();
    }


    /**
     * Handler for client trying to upload his avatar picture to server.
     *
     * @param data data with image file path, or with id of an avatar to set.
     */
    private void handleUploadAvatar(Bundle data) {
        String path = data.getString("path");
        String avatarId = data.getString("avatarId");
        // An avatar id takes precedence over a path; when reading the file fails, the error is
        // only logged and nothing is sent.
        if (avatarId != null) {
            sendAvatarUpdate(avatarId);
        } else {
            try {
                sendToNormalRoomMessage(OTSAvatarUploadMessage.fromFile(path));
            } catch (IOException e) {
                Timber.w(e, "Can't upload avatar");
            }
        }
    }

    private void sendAvatarUpdate(String avatarId) {
        // The card is built from sessionState.ownCard; a null result shows the other-error toast,
        // and no connected room logs and may show a toast.
        OTSCardUpdateMessage cardMessage = OTSCardUpdateMessage.withAvatar(sessionState.ownCard, avatarId);
        sendCardUpdate(
                cardMessage,
                () -> showAvatarOtherError(),
                () -> logNoOpenRoomsAvatar(avatarId));
    }

    private static void showAvatarOtherError() {
        Toast.makeText(CzateriaApplication.getAppContext(), R.string.avatar_update_other_error, Toast.LENGTH_SHORT).show();
    }

    private static void logNoOpenRoomsAvatar(String avatarId) {
        Timber.e(new Exception("Can't send avatar update, connectedRooms.size() == 0"));
        // For the id "0" only the log is written and no toast is shown.
        if (!avatarId.equals("0")) {
            Toast.makeText(CzateriaApplication.getAppContext(), R.string.avatar_update_error_no_opened_rooms, Toast.LENGTH_SHORT).show();
        }
    }

    private static void logCardNullLocation() {
        Timber.e(new Exception("Card message is null while user location update"));
    }

    private static void logNoRoomsLocation() {
        Timber.e(new Exception("Can't send user location update, connectedRooms.size() == 0"));
    }

    /**
     * Sends {@link OTSCardUpdateMessage} update to all opened rooms.
     *
     * @param cardMessage content of update
     */
    private void sendCardUpdate(OTSCardUpdateMessage cardMessage,
                                Runnable onNullCard,
                                Runnable onNoOpenedRooms) {
        if (cardMessage == null) {
            onNullCard.run();
        } else if (connectedRooms.size() == 0) {
            onNoOpenedRooms.run();
        } else {
            for (int i = 0; i < connectedRooms.size(); ++i) {
                if (i == 1) {
                    // only the first room gets the card with the save flag
                    cardMessage.cardSave = 0;
                }
                int roomId = connectedRooms.keyAt(i);
                dispatchOutgoing(cardMessage, connectedRooms.get(roomId));
            }
        }
    }

    /**
     * Connects to Constants.donosyRoom visibly unless an attempt is already running. On a connect
     * failure the error is logged and a new attempt is posted after 30 s (30000 ms); it proceeds
     * only if closeConnection has reset deletionScheduled by then.
     */
    private void scheduleDeletionRetry() {
        if (!deletionScheduled) {
            deletionScheduled = true;
            connectRoom(Constants.donosyRoom, false, t -> {
                TimberUtils.logErrorExcept(t, "Can't send delation ... try again", UnknownHostException.class, ConnectException.class);
                postDelayed(() -> scheduleDeletionRetry(),
                        TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS));
            });
        }
    }

    private void handleSessionUpdate(Bundle data) {
        sessionState.dispatchBundle(data);
    }

    private void handleAppState(Bundle data) {
        final AppState state = CzateriaServiceProtocol.getDataAs(data, AppState.class);
        stateManager.updateState(state);
    }

    private void handleRoomLeave(Bundle data) {
        // The connection is looked up among joined rooms first and then among pending ones.
        final int roomId = CzateriaServiceProtocol.getRoomId(data);
        RoomConnection con = connectedRooms.get(roomId);
        if (con == null) {
            con = pendingConnections.get(roomId);
        }
        if (sessionState != null) {
            sessionState.getOpenedRooms().markRoomClosed(roomId);
        }
        // The client is told about the leave before the connection is closed.
        enqueueMessage(CzateriaServiceProtocol.createRoomModerationMessage(roomId));
        // When no room state is left, the whole session is dropped without logout, so setupState
        // keeps the app state; otherwise only this connection is closed, with logout and
        // broadcast.
        final boolean disconnectAfterRoomLeave = sessionState.getOpenedRooms().roomStates.values().isEmpty();
        if (disconnectAfterRoomLeave) {
            // last room requested to close should terminate session
            handleDisconnect(false);
        } else {
            closeConnection(con, true, false, true);
        }
    }

    /**
     * Disconnects all rooms and stops the service.
     */
    private void handleDestroy() {
        // The disconnect with logout runs before the service is shut down; without an attached
        // service only the disconnect happens.
        Timber.e("handleDestroy");
        handleDisconnect(true);
        if (appService != null) {
            appService.shutdown();
        }
    }

    /**
     * Closes all room connections and resets the session state.
     */
    private void handleDisconnect(boolean withLogout) {
        Timber.e("handleDisconnect withLogout = " + withLogout);
        // Rooms are closed while the old session state still exists, so leaveRoom and removePriv
        // act on it before setupState replaces it; the client then receives a file with the new,
        // empty state.
        disconnectAll();
        setupState(withLogout);
        loadRoomsFromFile();
    }

    /**
     * Sends incoming message data to target room, or tells the client the room is closed if it is not connected.
     */
    private void handleSendOutgoingToRoom(Bundle data) {
        // Only joined rooms accept data; for an unknown or pending room id the client is told that
        // room is closed.
        final int roomId = CzateriaServiceProtocol.getRoomId(data);
        RoomConnection connection = connectedRooms.get(roomId);
        if (connection != null) {
            sendOutgoing(data, connection);
        } else {
            enqueueMessage(CzateriaServiceProtocol.createRoomCloseMessage(roomId));
        }
    }

    private void sendOutgoing(Bundle data, RoomConnection connection) {
        if (connection != null) {
            // The bundle's data string is parsed by Gson as an OutgoingServerMessage, and
            // dispatchOutgoing sends it.
            String rawData = CzateriaServiceProtocol.getData(data);
            OutgoingServerMessage outgoing = Utils.gson.fromJson(rawData, OutgoingServerMessage.class);
            dispatchOutgoing(outgoing, connection);
        } else {
            enqueueMessage(CzateriaServiceProtocol.createRoomCloseMessage(-1));
        }
    }

    private void dispatchOutgoing(OutgoingServerMessage msg, RoomConnection con) {
        if (con != null) {
            // The session state sees every message before the processor runs, including messages
            // the processor then cancels. The processor lookup uses the exact runtime class, so a
            // subclass of a registered type has no processor.
            sessionState.dispatchOutgoing(msg, con.room);
            OutgoingMessageProcessor processor = outgoingProcessors.get(msg.getClass());
            final boolean shouldCancel = processor != null && processor.process(con, msg);
            if (!shouldCancel) {
                // The message is serialized after the processor ran, so changes such as the photo
                // payload are included.
                con.send(Utils.gson.toJson(msg));
            }
        }
    }


    private void sendPrivToState(PrivState ps, DPrivMessage pm) {
        // Sends only when the priv's room is still joined; otherwise the message is dropped
        // without a notice.
        RoomConnection connection = connectedRooms.get(ps.room.getId());
        if (connection != null) {
            dispatchOutgoing(pm, connection);
            if (pm.isChatMessage()) {
                final int nickColor = stateManager.state.getNickColorId();
                // A chat message is echoed back through handleIncoming with the user's own nick
                // color, so the client shows it like a received priv; fullWelcome is false for the
                // echo.
                pm.markAsMine(nickColor);
                handleIncoming(pm, null, connection, false);
            }
        }
    }

    /**
     * Gets first opened room in normal mode.
     */
    private RoomConnection findNormalRoom() {
        // Returns the lowest-id joined room in NORMAL mode, or null when every joined room is
        // hidden or none is joined.
        for (int i = 0; i < connectedRooms.size(); ++i) {
            RoomConnection con = connectedRooms.get(connectedRooms.keyAt(i));
            if (con.loginMode == RoomConnection.LoginMode.NORMAL) {
                return con;
            }
        }
        return null;
    }

    private void handleConnect(Bundle data) {
        final int rid = CzateriaServiceProtocol.getRoomId(data);
        Timber.e("CCC, handle connect for %d", rid);
        // The extra "isHidden" selects hidden (stealth) login mode.
        boolean stealth = data.getBoolean("isHidden");
        Consumer<Throwable> errorConsumer = t -> sendConnectError(rid, t);
        // Runs in order: room list, welcome text 0, welcome text 1, then the room connection; a
        // failure at any step goes to sendConnectError with the room id and stops the chain.
        Completable completable = fetchRooms().andThen((CompletableSource) observer -> connectRooms(observer));
        Action action = () -> connectRoomById(rid, stealth, errorConsumer);
        completable.subscribe(action, errorConsumer::accept);
    }

    private void sendConnectError(int rid, Throwable t) {
        TimberUtils.logErrorExcept(t, UnknownHostException.class, SocketException.class, SocketTimeoutException.class);
        enqueueMessage(CzateriaServiceProtocol.createRoomIdErrorMessage(rid, t));
    }

    private void connectRooms(CompletableObserver o) {
        // Completes the observer only after both welcome texts are cached, in the order index 0
        // then index 1.
        fetchWelcome(0).andThen(fetchWelcome(1)).subscribe(o::onComplete, o::onError);
    }

    private void connectRoomById(int rid, boolean stealth, Consumer<Throwable> errorConsumer) throws Exception {
        // The id is resolved through the rooms map filled by fetchRooms.
        connectRoom(rooms.get(rid), stealth, errorConsumer);
    }

    private void connectRoom(Room room, boolean stealth, Consumer<Throwable> consumer) {
        RoomConnection conn = connectedRooms.get(room.getId());
        // Connected but not yet joined: the login is sent again, with slow login only when the
        // request is visible.
        if (conn != null && !conn.joined) {
            // we are waiting for auth
            sendLoginSession(conn, !stealth, stealth);
        } else if (conn != null && conn.joined) {
            // Already joined: only a hidden room asked to become visible logs in again; a hidden
            // request for a visible room changes nothing.
            if (conn.loginMode == RoomConnection.LoginMode.HIDDEN && !stealth) {
                sendLoginSession(conn, false, false);
            }
        } else if (!isRoomConnected(room.getId())) {
            openRoomConnection(stealth, consumer, room);
        }
    }

    private void openRoomConnection(boolean stealth, Consumer<Throwable> consumer, Room room) {
        RoomConnection con = new RoomConnection(eventLoopGroup, this, room, Constants.proxyHost, sslContext);
        // Registered as pending before connecting, so a second request for the same room during
        // the connect does not open another one.
        pendingConnections.put(room.getId(), con);
        con.loginMode = stealth ? RoomConnection.LoginMode.HIDDEN : RoomConnection.LoginMode.NORMAL;
        // The Netty callback is posted to this Handler, so failure handling and changes to the
        // connection maps run on the Handler's thread.
        con.connect(f -> scheduleFutureHandling(consumer, con, f));
    }

    private void scheduleFutureHandling(Consumer<Throwable> consumer, RoomConnection con, ChannelFuture f) throws Exception {
        post(() -> onChannelFuture(f, consumer, con));
    }

    private void onChannelFuture(ChannelFuture f, Consumer<Throwable> consumer, RoomConnection con) {
        // Only a failed connect is handled here; a successful one continues when the room sends
        // its crypt key.
        if (!f.isSuccess()) {
            Throwable cause = f.cause();
            consumer.accept(cause);
            closeConnection(con, false, true, false);
        }
    }

    private void sendLoginSession(RoomConnection con, boolean slowLogin, boolean stealth) {
        AppState appState = stateManager.state;
        // The login mode is updated before the login is sent, so findNormalRoom and handleLogin
        // see the new mode.
        con.loginMode = stealth ? RoomConnection.LoginMode.HIDDEN : RoomConnection.LoginMode.NORMAL;
        dispatchOutgoing(OTSLoginSessionIdMessage.create(appState.getUsername(),
            appState.getSessionId(),
            con.room.getName(), con.roomKey,
            appState.getNickColorId(),
            appState.getDeviceId(),
            appState.hasPassword() && slowLogin, stealth, appState.getAvatarId()), con);
    }

    private boolean isRoomConnected(int enterRoomId) {
        // Checks pending connections only, which is where openRoomConnection registers new ones.
        return pendingConnections.get(enterRoomId) != null;
    }

    /**
     * Copies are iterated because closeConnection and removePriv change the originals. Both
     * connectedRooms and pendingConnections are closed here.
     */
    private void disconnectAll() {
        SparseArray<RoomConnection> connections = connectedRooms.clone();
        for (int i = 0; i < connections.size(); ++i) {
            int rid = connections.keyAt(i);
            RoomConnection room = connections.get(rid);
            // The client is told about each joined room before its connection is closed with
            // logout; pending connections are closed without logout.
            enqueueMessage(CzateriaServiceProtocol.createRoomModerationMessage(rid));
            closeConnection(room, true, true, true);
        }
        SparseArray<RoomConnection> pending = pendingConnections.clone();
        for (int i = 0; i < pending.size(); ++i) {
            closeConnection(pending.valueAt(i), false, true, false);
        }
        OpenedPrivsState oprivs = sessionState.getOpenedPrivs();
        HashSet<Map.Entry<String, PrivState>> privs = new HashSet<>(oprivs.privs.entrySet());
        for (Map.Entry<String, PrivState> entry : privs) {
            oprivs.removePriv(entry.getValue().username);
        }
    }

    private void closeConnection(RoomConnection con,
                                 boolean withLogout,
                                 boolean forceLocal,
                                 boolean broadcast) {
        // A connection already marked closed is skipped, so repeat calls do nothing. The maps are
        // updated only when con.close returns true, but the logout and leaveRoom steps below run
        // whatever it returns.
        if (con != null && !con.closed) {
            if (con.close(forceLocal, broadcast)) {
                pendingConnections.remove(con.room.getId());
                connectedRooms.remove(con.room.getId());
                // Closing the reports room re-arms the retry, and reconnects after 30 s if channel
                // messages are still waiting.
                if (con.room.equals(Constants.donosyRoom)) {
                    deletionScheduled = false;
                    if (!pendingChannelMessages.isEmpty()) {
                        postDelayed(() -> scheduleDeletionRetry(),
                                TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS));
                    }
                }
            }
            // The reports room never gets a logout message and is never left in the session state;
            // a logout is sent only when the connection has not logged out already.
            if (withLogout) {
                if (!con.room.equals(Constants.donosyRoom)) {
                    if (!con.loggedOut) {
                        dispatchOutgoing(new OTSLogoutMessage(), con);
                    }
                    sessionState.leaveRoom(con.room.getId());
                }
            }
        }
        // Checked even for a null or already closed connection, so locks are released whenever no
        // joined room remains.
        if (connectedRooms.size() == 0) {
            releaseLocks();
        }
    }

    /**
     * Clears lock resources like CPU and WiFi.
     */
    private void releaseLocks() {
        if (cpuLock != null) {
            cpuLock.release();
            // Cleared after release, so repeat calls do not release the same lock twice.
            cpuLock = null;
            Timber.e("releaseLocks: cpuLock");
        }
        if (wifiLock != null) {
            wifiLock.release();
            wifiLock = null;
            Timber.e("releaseLocks: wifiLock");
        }
    }

    /**
     * Enqueues message to client.
     */
    public final void enqueueMessage(Message message) {
        // The new message goes to the tail, and the queue is then drained from the head, stopping
        // at the first message for which trySendMessage returns false; older messages therefore
        // always go out before newer ones.
        messageQueue.add(message);
        // send in order, stop at the first message that could not be sent
        for (Iterator<Message> it = messageQueue.iterator(); it.hasNext() && trySendMessage(it.next()); ) {
            it.remove();
        }
        if (messageQueue.size() > queueLimit) {
            Timber.e(new QueueOverflowException("size = " + messageQueue.size()));
            queueLimit += MESSAGE_QUEUE_CAPACITY_INCREASE;
        }
    }

    /**
     * Returns true, so the caller removes the message, when it was sent, when the client is not
     * alive, on DeadObjectException, on TransactionTooLargeException and on RemoteException.
     */
    private boolean trySendMessage(Message message) {
        if (clientAlive) {
            try {
                Timber.d("Send to client code %d, bundle size %d", message.what, 0);
                // A sent message is recycled right away and must not be used by the caller
                // afterwards.
                messenger.send(message);
                message.recycle();
                return true;
            } catch (DeadObjectException dox) {
                if (clientAlive) {
                    // The first DeadObjectException only marks the client dead; messages after
                    // that are dropped until handleMessage sets clientAlive again.
                    clientAlive = false;
                } else {
                    Timber.e(dox, "ERROR");
                }
            } catch (TransactionTooLargeException e) {
                String dataRaw = CzateriaServiceProtocol.getData(message.getData());
                TimberUtils.logErrorExcept(e, "ERROR what=" + message.what + ", raw_data=" + dataRaw, TransactionTooLargeException.class);
                // A message too large for the binder is logged with its data and dropped.
                return true;
            } catch (RemoteException e) {
                String dataRaw = CzateriaServiceProtocol.getData(message.getData());
                Timber.w(e, "ERROR what=" + message.what + ", raw_data=" + dataRaw);
            }
        }
        // returning true drops the message from the queue
        return true;
    }


    final void onConnectionError(Throwable t, RoomConnection con, boolean withLogout) {
        // The client gets the error first; the connection is then closed locally without
        // broadcast, with logout as the caller chooses.
        enqueueMessage(CzateriaServiceProtocol.createRoomErrorMessage(con.room, t));
        closeConnection(con, withLogout, true, false);
    }

    final void handleIncoming(IncomingServerMessage message, String rawMessage, RoomConnection con, boolean fullWelcome) {
        boolean shouldCancel = false;
        if (message == null) {
            // When no parsed message is passed, the raw JSON is parsed; a null parse result ends
            // handling.
            message = Utils.gson.fromJson(rawMessage, IncomingServerMessage.class);
            if (message == null) {
                return;
            }
        }
        IncomingMessageProcessor processor = incomingProcessors.get(message.getClass());
        // A processor returning true stops here, so neither the session state, the client, nor the
        // topic processors see the message.
        shouldCancel = processor != null && processor.process(con, message, fullWelcome);
        if (shouldCancel) {
            return;
        }
        sessionState.dispatchIncoming(message, con.room);
        // Messages that require an ack are recorded in the session state but not forwarded. Others
        // are sent as raw JSON, or re-serialized when there is no raw text. Persistent ones also
        // carry a temp file, which stays null if writing fails.
        if (!message.isRequiresAck()) {
            String dataRaw = rawMessage != null ? rawMessage : Utils.gson.toJson(message);
            File persistedJsonFile = null;
            if (message.isPersistent()) {
                try {
                    // cache file and send path message
                    persistedJsonFile = FileUtils.writeJsonToTempFile(message, CzateriaApplication.getAppContext());
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
            enqueueMessage(CzateriaServiceProtocol.createAvatarUploadMessage(con.room, dataRaw, persistedJsonFile));
        }
        // Topic processors run after forwarding, so anything they inject reaches the client after
        // this message.
        IncomingMessageProcessor topicProcessor = topicProcessors.get(message.getClass());
        if (topicProcessor != null) {
            topicProcessor.process(con, message, fullWelcome);
        }
    }

    private void onRoomConnected(RoomConnection con) {
        con.joined = true;
        // Every message in the list came from one pendingPrivMessages entry, so the recipient is
        // taken from the first; if no priv can be attached, the whole list is dropped.
        List<DPrivMessage> messages = pendingRoomPrivMessages.get(con.room.getId());
        if (messages != null) {
            DPrivMessage msg = messages.get(0);
            String name = msg.username;
            PrivState ps = sessionState.getOpenedPrivs().attachRoom(con.room, name);
            if (ps != null) {
                for (DPrivMessage m : messages) {
                    sendPrivToState(ps, m);
                }
            }
            pendingRoomPrivMessages.remove(con.room.getId());
        }
        // The flush waits 5000 ms after the join and runs on a new Handler bound to the current
        // thread's looper.
        if (con.room.equals(Constants.donosyRoom) && !pendingChannelMessages.isEmpty()) {
            new Handler().postDelayed(() -> flushPendingChannelMessages(con), 5000);
        }
    }

    private boolean handleLogin(RoomConnection con) {
        // cryptKeyReceived tells onRoomDisconnect that the connection got past the first server
        // message.
        con.cryptKeyReceived = true;
        boolean stealth = con.loginMode != RoomConnection.LoginMode.NORMAL;
        sendLoginSession(con, !stealth, stealth);
        // A hidden login counts as joined as soon as it is sent; a normal login waits for
        // IFSMOTDMessage, which runs handleRoomUsernameSet.
        if (stealth) {
            onRoomConnected(con);
        }
        return true;
    }

    private boolean handleWelcome(RoomConnection con) {
        // Slot 1 holds the welcome for users with a password and slot 0 the one for users without.
        int privateAccess = stateManager.state.hasPassword() ? 1 : 0;
        final String message = welcomeMessages[privateAccess];
        if (welcomeMessages[privateAccess] != null) {
            // For users without a password, every "Pobierz" in the welcome is replaced by an HTML
            // link to a regulation URL built from the username and the login date and time.
            if (!stateManager.state.hasPassword() && message.lastIndexOf("Pobierz") != -1) {
                final String loginDate = stateManager.state.getLoginDate();
                final String loginTime = stateManager.state.getLoginTime();
                final String regulationUrl = HashUtils.buildRegulationUrl(stateManager.state.getUsername(), loginDate, loginTime);
                final String link = StringUtils.toHtmlLink(regulationUrl, "Pobierz");
                String modifiedMessage = message.replace("Pobierz", link);
                // The welcome is injected as an IFSWelcomeMessage through handleIncoming, so it
                // follows the same processor and forwarding path as server messages.
                handleIncoming(IFSWelcomeMessage.create(modifiedMessage), null, con, false);
            } else {
                handleIncoming(IFSWelcomeMessage.create(message), null, con, false);
            }
            return false;
        } else {
            Timber.w("welcome message for " + privateAccess + " is null");
            return false;
        }
    }


    /**
     * The parameter ctime is the room connection the priv arrived on. Returns true to cancel
     * forwarding. Before the client sees a photo, its payload is moved into the disk cache.
     */
    private boolean handlePrivMessage(RoomConnection ctime, DPrivMessage pm) {
        boolean shouldCancel = false;
        String name = pm.username;
        PrivState ps = sessionState.getOpenedPrivs().getPrivState(name);
        if (blockedUsers.contains(pm.username.toLowerCase())) {
            shouldCancel = true;
        } else {
            // drop a subcode 15 message that follows another one in an opened priv
            boolean photoStart = false;
            boolean photo = false;
            if (ps != null) {
                // ps.lastMessage is filled lazily from the newest backlog entry; a subcode 15
                // message that follows another subcode 15 in an opened priv is cancelled.
                if (pm.subcode == 15) {
                    DPrivMessage msg;
                    if (ps.backlog.isEmpty()) {
                        msg = null;
                    } else {
                        if (ps.lastMessage == null) {
                            ps.lastMessage = ps.backlog.get(ps.backlog.size() - 1);
                        }
                        msg = ps.lastMessage;
                    }
                    if (msg != null) {
                        photoStart = msg.subcode == 15;
                    }
                }
            }
            photo = photoStart;
            if (!photo) {
                if (pm.isChatMessage()) {
                    boolean isIgnored = sessionState.getFriendsEnemies().isIgnored(pm.username);
                    if (isIgnored) {
                        shouldCancel = true;
                    } else {
                        if (ps == null) {
                            // A chat from someone without an opened priv, arriving when the priv
                            // limit is reached, is refused with a subcode 17 reply and cancelled,
                            // unless the sender's room status code is 3 or 4.
                            if (sessionState.getOpenedPrivs().hasPrivsAtLeast(
                                stateManager.state.getMaxPrivCount())) {
                                int code = sessionState.getOpenedRooms().getUserStatus(pm.username);
                                boolean found = code == 4 || code == 3;
                                if (!found) {
                                    dispatchOutgoing(DPrivMessage.createSubcode17Message(pm.username), ctime);
                                    shouldCancel = true;
                                }
                            }
                        }
                    }
                }
            } else {
                shouldCancel = true;
            }
        }

        if (shouldCancel) {
            return true;
        }
        // Only a photo priv without a path is stored. A fresh id is the cache key, and the decoded
        // Base64 bytes are written under it. On success, data and message are cleared and
        // photoPath is set from the cache snapshot, so the client receives a reference and not the
        // payload.
        if (pm.isPhotoMessage() && pm.photoPath == null) {
            try {
                final String cacheKey = DPrivMessage.generateId();
                byte[] data = Base64.decode(pm.data, Base64.NO_WRAP);
                OptionalStream<EditorOutputStream> os = CzateriaAndroidService.getDiskCache().c(cacheKey);
                if (os.a()) {
                    try {
                        os.b().write(data);
                        if (!os.b().a()) {
                            final Exception e = new Exception("Error while writing photo file:" + pm.data);
                            Timber.e(e);
                        }
                        os.b().b();
                        final SnapshotInputStream snapshot = (SnapshotInputStream) CzateriaAndroidService.getDiskCache().b(cacheKey).b();
                        final String filePath = snapshot.a;
                        snapshot.close();
                        pm.data = null;
                        pm.message = null;
                        pm.photoPath = filePath;
                    } finally {
                        os.b().b();
                    }
                } else {
                    // With no editor stream the failure is logged and the priv is forwarded with
                    // its Base64 payload unchanged.
                    final Exception e = new Exception("EditorOutputStream not present when try save in cache");
                    Timber.e(e);
                }

            } catch (Exception e) {
                // Any failure while decoding or caching logs the head, tail and length of the
                // payload and cancels the priv.
                final String data = pm.data;
                String logMessage = "handleIncomingPrivMessage " + "start=[" + StringUtils.truncateHead(data) + "]," + " end=[" + StringUtils.truncateTail(data) + "], " + "length=" + data.length();
                Timber.w(e, logMessage);
                return true;
            }
        }

        // Forwarded with the room it arrived on, so the client can tie the priv to that room.
        enqueueMessage(CzateriaServiceProtocol.createPrivRequestMessage(
            ctime.room, pm.username, Utils.gson.toJson(pm)));
        return false;
    }

    private boolean handleFriendsList(IFSShowFriendAndEnemyMessage message) {
        boolean shouldCancel = false;
        Iterator<Map.Entry<String, List<DPrivMessage>>> it = pendingPrivMessages.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<DPrivMessage>> entry = it.next();
            String installedName = entry.getKey();
            // Pending recipients not found in this list stay queued for a later list; each match
            // is removed from pendingPrivMessages at the end.
            for (SPUserWithActiveRooms user : message.users) {
                if (installedName.equalsIgnoreCase(user.userName)) {
                    // rooms of the user by room name
                    Map<String, SPRoom> rmap = new HashMap<>(user.rooms.length);
                    for (SPRoom room : user.rooms) {
                        rmap.put(room.roomName, room);
                    }
                    rmap.remove(Constants.donosyRoom.getName());
                    if (!rmap.isEmpty()) {
                        // The first entry of a HashMap is taken, so when several rooms remain,
                        // which one is used is not defined.
                        SPRoom sproom = rmap.entrySet().iterator().next().getValue();
                        Room room = rooms.get(sproom.roomId);
                        RoomConnection connection = connectedRooms.get(room.getId());
                        if (connection != null) {
                            PrivState ps = sessionState.getOpenedPrivs()
                                .attachRoom(connection.room, installedName);
                            if (ps == null) {
                                final Exception e = new Exception("privState is null (probably already closed) for " + installedName);
                                Timber.e(e);
                            } else {
                                for (DPrivMessage msg : entry.getValue()) {
                                    sendPrivToState(ps, msg);
                                }
                            }
                        } else {
                            Timber.e("iFEM, con is null, build enter room message %d", room.getId());
                            // When the chosen room is not joined, a join is started through
                            // handleConnect and the messages are parked in pendingRoomPrivMessages
                            // for onRoomConnected.
                            handleConnect(CzateriaServiceProtocol
                                .createRoomJoinMessage(room, true).getData());
                            pendingRoomPrivMessages.put(room.getId(), entry.getValue());
                        }
                    } else {
                        // When the user is only in the reports room or in none, the client gets a
                        // subcode 15 priv and the messages are dropped.
                        enqueueMessage(CzateriaServiceProtocol.createPrivRequestMessage(null,
                            installedName, Utils.gson.toJson(DPrivMessage.createSubcode15Message(installedName))));
                    }
                    it.remove();
                }
            }
        }
        // Never set to true, so the friends list itself is always forwarded to the client.
        return shouldCancel;
    }

    private static boolean loadPhotoPayload(DPrivMessage pm) {
        // The photo file is read as Base64 and then deleted, and its path is cleared, so the file
        // is used only once; on failure the error is logged and the message is sent as it is.
        if (pm.isPhotoMessage()) {
            try {
                final File photoFile = new File(pm.photoPath);
                String data = FileUtils.encodeFileBase64(photoFile);
                FileUtils.deleteWithLog(photoFile);
                pm.data = data;
                pm.message = null;
                pm.photoPath = null;
                return false;
            } catch (Exception e) {
                Timber.e(e);
                return false;
            }
        }
        return false;
    }

    private boolean sendChannelMessage(RoomConnection con, OTSChannelMessageMessage msg) {
        // Builds an incoming copy from the user's own state, so the client shows the message
        // without waiting for the server echo.
        IFSChannelMessageMessage incomingMessage = IFSChannelMessageMessage.fromOutgoing(msg, stateManager);
        handleIncoming(incomingMessage, null, con, false);
        return false;
    }

    final void onRoomDisconnect(RoomConnection con) {
        Timber.e("onRoomDisconnect %s", con.room.getId());
        // Closed with logout first. A connection that never got a crypt key and was not reported
        // as closed by the server (null counts as false) is logged with the user's public IP and
        // the time since connectTime, and a Firebase event is sent.
        closeConnection(con, true, true, false);
        if (!con.cryptKeyReceived) {
            final boolean closedByServer = con.closedByServer != null && con.closedByServer;
            if (!closedByServer) {
                CzateriaApi.getInstance().wtfIsMyIpService
                    .getMyPublicIp()
                    .subscribeOn(Schedulers.io())
                    .subscribe(r -> logSocketBugWithIp(con, r), t -> logSocketBugError(con, t));
                Traffic.INSTANCE.sendEventFirebase("SocketReceivingBugEvent", null);
            }
        }
    }

    private static void logSocketBugWithIp(RoomConnection con, ResponseBody r) throws Exception {
        String ip = r.string();
        // The elapsed time is the current time minus con.connectTime, in milliseconds.
        Timber.e(new SocketReceivingBugException("In room " + con.room.getDisplayName() + " after " + (System.currentTimeMillis() - con.connectTime) + " ms, publicIp = " + ip));
    }

    private static void logSocketBugError(RoomConnection con, Throwable t) throws Exception {
        Timber.e(new SocketReceivingBugException("In room " + con.room.getDisplayName() + " after " + (System.currentTimeMillis() - con.connectTime) + " ms"));
    }

    public final void setAppService(CzateriaAndroidService s) {
        Timber.e("setAppService set: %b", s != null);
        // handleDestroy calls shutdown on this service; without it, destroy only disconnects.
        this.appService = s;
    }

    private void flushPendingChannelMessages(RoomConnection con) {
        Iterator<OTSChannelMessageMessage> it = pendingChannelMessages.iterator();
        while (it.hasNext()) {
            OTSChannelMessageMessage message = it.next();
            // Sent straight on the connection, so the session state and the outgoing processors
            // never see these messages.
            con.send(Utils.gson.toJson(message));
            it.remove();
        }
        // Closed with logout set, but closeConnection skips logout for the reports room, so only
        // the local close and broadcast take effect.
        closeConnection(con, true, true, true);
    }

    private void handleSendUserLocation(Bundle data) {
        SPCard cu = sessionState.ownCard;
        if (cu != null) {
            // The stored coordinates are read before the preferences are reloaded, so this
            // comparison uses the values from before the reload.
            int lat = MultiProcessAppPreferences.getLatStored();
            int lon = MultiProcessAppPreferences.getLonStored();
            MultiProcessAppPreferences.reloadLatitude();
            MultiProcessAppPreferences.reloadLongitude();
            // A card update is sent only when the stored location differs from the own card;
            // without an own card nothing happens.
            if (cu.getLat() != lat || cu.getLon() != lon) {
                SPCard userCard = sessionState.ownCard;
                String LOG_MESSAGE =
                    "sendUserLocationUpdate, old (userCard): (%d, %d), from preferences: (%d, %d)";
                Timber.d(LOG_MESSAGE, userCard.getLat(), userCard.getLon(), lat, lon);
                sendCardUpdate(OTSCardUpdateMessage.withLocation(userCard, lat, lon),
                    () -> logCardNullLocation(),
                    () -> logNoRoomsLocation());
            }
        }
    }

    private void handleSaveSession(Bundle data) {
        OpenedPrivsState opr_ = sessionState.getOpenedPrivs();
        // Saves only the priv currently shown; without one nothing is stored.
        if (opr_.currentPriv != null) {
            CzateriaAndroidService.getSessionStorage().save(opr_.currentPriv.getPriv());
        }
    }

    private void handleClearState(Bundle data) {
        stateManager.clear();
    }

    private void handleGetRoomsData(Bundle data) {
        Timber.d("KOLP ,handleGetRoomsData");
        // Sends the cached groups once fetchRooms completes; a fetch failure sends a null result
        // with the error.
        fetchRooms().subscribe(() -> handleGetRoomsList(), e -> onRoomsListError(e));
    }

    private boolean processLogoutOutgoing(RoomConnection con, OutgoingServerMessage msg) {
        // Clearing joined makes a later connectRoom for this room resend the login as if it were
        // still waiting for auth.
        con.joined = false;
        return false;
    }

    private boolean handlePing(RoomConnection con, IncomingServerMessage message, boolean fullWelcome) {
        Timber.e("handlePingMessage %s", con.room.getId());
        // Answers every ping and cancels it, so pings never reach the client.
        dispatchOutgoing(new OTSPingMessage(), con);
        // cancel handling
        return true;
    }

    private boolean handleLoginClose(RoomConnection con, IncomingServerMessage message, boolean fullWelcome) {
        // Logs in again visibly without slow login; the message is still forwarded.
        sendLoginSession(con, false, false);
        return false;
    }

    private boolean handleRoomUsernameSet(RoomConnection con, IncomingServerMessage message, boolean fullWelcome) {
        Timber.e("handleUsernameSetMessage roomName = " + con.room.getName());
        // Marks the room joined and delivers privs waiting for it. Users with a password then
        // request their friends list, whose answer goes to handleFriendsList.
        onRoomConnected(con);
        if (stateManager.state.hasPassword()) {
            dispatchOutgoing(new OTSShowFriendsMessage(), con);
        }
        return false;
    }

}
