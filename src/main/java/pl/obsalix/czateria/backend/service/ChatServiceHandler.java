/*
 * Runs the service side of the chat on an Android Handler. Integer-coded Messages from the client
 * arrive in handleMessage and are routed by their code to the consumers in codeHandlers; replies
 * go back through sendToClient and the reply Messenger. Room connections are Netty channels built
 * on one NioEventLoopGroup with a client SslContext. Incoming packets pass through dispatch: a
 * per-class handler may consume them, otherwise they go to the RoomServiceState, are forwarded to
 * the client as code 2001 unless authorized, and then reach a per-class response handler. Outgoing
 * packets pass through sendPacket, and initState must have built connection before either path
 * runs.
 */
package pl.obsalix.czateria.backend.service;

import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;
import android.util.Base64;
import android.util.SparseArray;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.spi.SelectorProvider;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import io.reactivex.Completable;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelOption;
import io.netty.channel.ReflectiveChannelFactory;
import io.netty.channel.socket.nio.NioSocketChannel;
import com.instagram.igdiskcache.EditorOutputStream;
import com.instagram.igdiskcache.OptionalStream;
import com.instagram.igdiskcache.SnapshotInputStream;
import app.callbacks3.ValueConsumer;
import io.netty.channel.Channel;
import app.chat.bridge.AppUtils;
import app.chat.bridge.ServiceEventHandler;
import io.reactivex.internal.operators.completable.CompletableCreate;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import config.HostConstants;
import io.reactivex.functions.Consumer;
import handler.BooleanPacketHandler;
import handler.PacketHandler;
import app.chat.messages.ChatMessageHelper;
import chat.pojo.IncomingMessage140;
import chat.pojo.IncomingMessage184;
import chat.pojo.IncomingMessage1001;
import chat.pojo.IncomingMessage138;
import chat.pojo.IncomingMessage1004;
import chat.pojo.ChatMessage;
import chat.pojo.EmptyMessage;
import chat.pojo.IncomingMessage149;
import chat.pojo.IncomingMessage135;
import chat.pojo.IncomingMessage1003;
import chat.pojo.IncomingMessage200;
import chat.pojo.IncomingMessage131;
import app.callbacks.ConsumerWrapper;
import logging.Logger2;
import io.netty.channel.nio.NioEventLoopGroup;
import message.CardUpdateMessage;
import message.LoginMessage;
import message.StyledMessage;
import message.UnitMessage;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.backend.api.pojo.BaseRoom;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;
import pl.obsalix.czateria.backend.state.app.GuestAppStateManager;
import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.exception.QueueOverflowException;
import priv.ChannelIdUtils;
import app.protocol.MessageFlags;
import app.protocol.ProtocolMessage;
import hostname.ApiProvider;
import holders.ValueHolder;
import pl.obsalix.androidtoolbox.utils.TimberUtils;
import app.ui.util.TempFileUtils;

public final class ChatServiceHandler extends Handler {

    /**
     * Built once in the constructor; every connection opened by openRoom reuses it.
     */
    public io.netty.handler.ssl.SslContext sslContext;
    /**
     * Keyed by incoming packet class and consulted first in dispatch; a handler returning true
     * stops all further processing of that packet.
     */
    public final HashMap handlersByType;
    /**
     * Keyed by incoming packet class and consulted last in dispatch; the result is ignored, so
     * these run after the packet has been forwarded to the client.
     */
    public final HashMap responseHandlers;
    /**
     * Keyed by outgoing packet class; sendPacket runs the matching hook before the packet is
     * serialized and written.
     */
    public final HashMap messageSenders;
    /**
     * Keyed by Message.what from the client; codes without an entry are only logged as unknown.
     */
    public final SparseArray<ValueConsumer<Bundle>> codeHandlers;
    public GuestAppStateManager appState;
    public CzateriaAndroidService service;
    public Messenger replyMessenger;
    public boolean messengerAlive = true;
    /**
     * PendingRoomHandler reads this as a name string mapped to a list of priv packets waiting for
     * a room, and removes each entry once its name matches a channel.
     */
    public final HashMap pendingMessages = new HashMap();
    /**
     * Priv packets parked by room id until that room's connection enters; flushPending delivers
     * them and removes the entry.
     */
    public final SparseArray<List<ChannelIdUtils>> pendingByRoom = new SparseArray<>();
    public final ApiProvider settings = ApiProvider.getInstance();
    public RoomServiceState connection;
    public RoomsGroupResponse[] roomGroups;
    public SparseArray<Room> roomInfo = new SparseArray<>();
    /**
     * An id present here makes openRoom skip starting a second connection for the same room;
     * releaseRoom removes it.
     */
    public final SparseArray<RoomConnection> roomsByIdPending = new SparseArray<>();
    public final SparseArray<RoomConnection> connectedRooms = new SparseArray<>();

    /**
     * While non-empty, releasing the lobby reopens it and entering the lobby schedules a delayed
     * task.
     */
    public final ArrayList pendingRooms = new ArrayList();

    /**
     * Keeps joinLobby from starting more than one lobby connection; cleared only when the lobby
     * connection is released.
     */
    public boolean lobbyRequested = false;
    /**
     * Released and set to null by releaseRoom once no room remains connected.
     */
    public WifiManager.WifiLock wifiLock;

    public final NioEventLoopGroup scheduler;

    public boolean closing = false;

    public final String[] pendingKeys = new String[2];
    public final HashSet activeKeys = new HashSet();

    /**
     * sendToClient empties this deque on every call, so it only holds messages between being added
     * and being tried.
     */
    public final ArrayDeque outbox = new ArrayDeque(100);
    /**
     * Threshold for the overflow log; it grows by 100 each time it is exceeded, so one growing
     * backlog logs once per step rather than on every call.
     */
    public int queueLimit = 100;

    public ChatServiceHandler() {
        // 0 lets Netty choose its default thread count.
        int count = 0;

        // This group also runs the periodic rooms-list task scheduled at the end of the
        // constructor.
        scheduler = new NioEventLoopGroup(count);

        handlersByType = new HashMap();
        responseHandlers = new HashMap();
        messageSenders = new HashMap();
        codeHandlers = new SparseArray<>();

        // Runs before the SSL setup because the failure path calls disconnectAll, which
        // dereferences connection and its privs state.
        initState(true);

        // If the client context cannot be built, the constructor disconnects and returns early,
        // leaving every handler map empty and the rooms-list task unscheduled.
        try {
            sslContext = io.netty.handler.ssl.SslContextBuilder.forClient().build();
        } catch (SSLException e) {
            Logger2.writer.error(e, "Cant create SSLContext");

            Logger2.writer.info("handleDestroy");

            disconnectAll(true);
            CzateriaAndroidService service = this.service;
            if (service != null) {
                service.shutDown();
            }

            return;
        }

        // ChannelMessageHandler and RoomMessageHandler are each registered for two packet classes,
        // told apart by their second argument (0 or 1).
        handlersByType.put(IncomingMessage138.class, new ChannelMessageHandler(this, 0));
        handlersByType.put(IncomingMessage135.class, new RoomMessageHandler(this, 0));
        handlersByType.put(IncomingMessage149.class, new ReconnectListener(this));
        handlersByType.put(ChannelIdUtils.class, new PrivMessageFilter(this));
        handlersByType.put(EmptyMessage.class, new PendingRoomHandler(this));
        handlersByType.put(IncomingMessage1001.class, new AvatarUploadResponseHandler(this));
        handlersByType.put(IncomingMessage184.class, new AvatarUpdateFilter(this));
        handlersByType.put(IncomingMessage1004.class, new ChannelMessageHandler(this, 1));
        handlersByType.put(IncomingMessage140.class, new AvatarReadyFilter(this));
        handlersByType.put(IncomingMessage1003.class, new RoomMessageHandler(this, 1));
        handlersByType.put(IncomingMessage200.class, new UsernameSetListener(this));
        handlersByType.put(ChatMessage.class, new NotifyMsgSwitchListener(this));

        responseHandlers.put(IncomingMessage131.class, new WelcomeMessageListener(this));

        // These hooks run inside sendPacket; for example, every UnitMessage sent, including the
        // leave packet from releaseRoom, passes through PrivReadListener first.
        messageSenders.put(ChannelIdUtils.class, new BacklogFileReader());
        messageSenders.put(UnitMessage.class, new PrivReadListener());
        messageSenders.put(StyledMessage.class, new SendEventHandler(this));

        // Several handler classes serve more than one code, with their first argument selecting
        // the behaviour; for example RoomUpdateCallback serves code 10 with 1 and code 4 with 0.
        codeHandlers.put(10, new RoomUpdateCallback(1, this));
        codeHandlers.put(11, new RoomSyncCallback(1, this));
        codeHandlers.put(0, new BundleDispatcher(1, this));
        codeHandlers.put(1, new MultiHandler(1, this));
        codeHandlers.put(6, new ConsumerDispatcher(1, this));
        codeHandlers.put(7, new FriendsListDispatcher(1, this));
        codeHandlers.put(2, new LifecycleConsumer(1, this));
        codeHandlers.put(12, new ServiceCallback(0, this));
        codeHandlers.put(3, new RoomEventCallback(0, this));
        codeHandlers.put(4, new RoomUpdateCallback(0, this));
        codeHandlers.put(5, new RoomSyncCallback(0, this));
        codeHandlers.put(4000, new BundleDispatcher(0, this));
        codeHandlers.put(8, new PrivMessageHandler(0, this));
        codeHandlers.put(9, new ServiceEventConsumer(1, this));
        codeHandlers.put(13, new ServiceEventHandler(1, this));
        codeHandlers.put(14, new ListenerDispatcher(0, this));
        codeHandlers.put(15, new MultiConsumer(1, this));

        // Scheduled with equal initial delay and period on the Netty group, so the task runs on an
        // event-loop thread, not on this Handler's looper.
        RoomsListLoader2 task = new RoomsListLoader2(this);
        long period = HostConstants.SCHEDULE_PERIOD_SECONDS;
        scheduler.scheduleWithFixedDelay(task, period, period, TimeUnit.SECONDS);
    }

    /**
     * Decodes the Base64 photo data, writes it under a fresh cache key, commits it and then reads
     * the entry back to store its absolute path on the packet. Base64.decode throws
     * IllegalArgumentException on malformed input before the cache is touched; if no editor is
     * available only an error is logged and the path stays unset.
     */
    public static void savePhoto(ChannelIdUtils um) throws IllegalArgumentException {
        double randomid = Math.random();
        // The key joins the hex bits of a random double with nanoTime; for example a random value
        // of 0.5 gives "3fe0000000000000_" followed by the current nanoTime.
        String key = Long.toHexString(Double.doubleToLongBits(randomid)) + "_" + System.nanoTime();

        byte[] photo = Base64.decode(um.getPhotoData(), Base64.NO_WRAP);
        OptionalStream<EditorOutputStream> editor = CzateriaAndroidService.imageCache.edit(key);

        if (editor.isPresent()) {

            try {
                editor.get().write(photo);
                if (!editor.get().isWritten()) {
                    Logger2.logError(new Exception("Error while writing photo file:" + um.getPhotoData()));
                }
                // The commit must come before the read so the snapshot below can find the entry;
                // the second call in finally covers a write that threw before this one.
                editor.get().commitIfOpen();
                // try-with-resources closes the snapshot; an IOException is only logged and leaves
                // the photo path unset.
                try (SnapshotInputStream snapshot = CzateriaAndroidService.imageCache.get(key).get()) {
                    um.setPhotoPath(snapshot.absolutePath);
                } catch (IOException e) {
                    Logger2.logError(e);
                }
            } finally {
                editor.get().commitIfOpen();
            }
        } else {
            Logger2.logError(new Exception("EditorOutputStream not present when try save in cache"));
        }
    }

    /**
     * With notify true the app state is replaced by a fresh guest manager; with false the current
     * one is kept. A new RoomServiceState then replaces connection, with its own response handlers
     * for codes 4002 to 4009.
     */
    public final void initState(boolean notify) {
        if (notify) {
            appState = new GuestAppStateManager(null, null);
        }

        RoomServiceState s = new RoomServiceState();
        s.registerResponseHandler(4002, new LifecycleConsumer(0, s));
        s.registerResponseHandler(4003, new ServiceCallback(2, s));
        s.registerResponseHandler(4004, new RoomEventCallback(1, s));
        s.registerResponseHandler(4005, new RoomUpdateCallback(2, s));
        s.registerResponseHandler(4008, new RoomSyncCallback(2, s));
        s.registerResponseHandler(4009, new BundleDispatcher(2, s));
        connection = s;

        // The new state holds a back reference to this handler and an app-state provider wrapping
        // it, so both must be set before the state is used.
        s.serviceHolder = new ValueHolder<>(this);
        s.setAppState((callbacks.ValueProvider) new ConsumerWrapper(this));

        NotificationHelper q = CzateriaAndroidService.notificationFactory;
        // Pending invitation and priv-message notifications are forgotten and the service-channel
        // notification is shown again.
        q.invitations.clear();
        q.privMessages.clear();
        q.showNotification(q.serviceChannelId, true);

        // Any messages still queued for the client are discarded with the old state.
        outbox.clear();
    }

    /**
     * Appends msg, then tries to flush the whole queue in order. Every message is removed after
     * its attempt, whether it was sent, failed or skipped, including one that is too large to
     * send. While messengerAlive is false, messages are discarded unsent.
     */
    public final void sendToClient(Message msg) {
        ArrayDeque queue = outbox;
        queue.add(msg);

        Iterator iterator = queue.iterator();
        while (iterator.hasNext()) {
            Message message = (Message) iterator.next();
            if (messengerAlive) {
                try {
                    Logger2.writer.debug("Send to client code %d, bundle size %d", message.what, 0);
                    replyMessenger.send(message);
                } catch (DeadObjectException e) {
                    // Once the remote side is gone, every remaining and later message is dropped
                    // unsent until handleMessage receives a new client message and sets the flag
                    // back to true.
                    messengerAlive = false;
                    Logger2.writer.warn(e, "ERROR");
                } catch (TransactionTooLargeException e) {
                    // The raw "data" string is logged to show which payload was too large; the
                    // message is still removed afterwards.
                    String rawData = message.getData().getString("data");
                    TimberUtils.logErrorExcept(e, "ERROR what=" + message.what + ", raw_data=" + rawData, TransactionTooLargeException.class);
                } catch (RemoteException e) {
                    String rawData = message.getData().getString("data");
                    Logger2.writer.error(e, "ERROR what=" + message.what + ", raw_data=" + rawData);
                }
            }

            iterator.remove();
        }

        if (queue.size() > queueLimit) {
            Logger2.logError(new QueueOverflowException("size = " + queue.size()));
            queueLimit += 100;
        }
    }

    /**
     * With a null connection only the wifi lock is released when no room remains. An open
     * connection is closed at once when its pendingQueue is empty or immedate is set; otherwise
     * only flag records sessionClosing, and the first recorded value is kept. With forced set, a
     * non-lobby room is also left and closed in the state even when closing was deferred.
     */
    public final void releaseRoom(RoomConnection con, boolean forced, boolean immedate, boolean sessionClosing) {
        SparseArray<RoomConnection> connected = connectedRooms;
        if (con == null) {
            if (connected.size() == 0) {
                WifiManager.WifiLock lock = wifiLock;
                if (lock != null) {
                    lock.release();
                    wifiLock = null;
                    Logger2.writer.info("releaseLocks: wifiLock");
                }
            }

            return;
        }

        Room room = con.room;
        if (!con.closed) {
            // Example: two queued items and immedate false keep the channel open; immedate true
            // closes it regardless of the queue.
            if (con.pendingQueue.isEmpty() | immedate) {
                Channel client = con.channel;
                if (client != null) {
                    client.close();
                }

                con.closed = true;
                roomsByIdPending.remove(room.getId());
                connected.remove(room.getId());
                // Releasing the lobby clears lobbyRequested, so the joinLobby call just below
                // actually starts a new lobby connection while rooms are still pending.
                if (room.equals(HostConstants.LOBBY)) {
                    lobbyRequested = false;
                    if (!pendingRooms.isEmpty()) {
                        joinLobby();
                    }
                }
            } else if (con.flag == null) {
                con.flag = sessionClosing;
            }

            if (forced) {
                if (!room.equals(HostConstants.LOBBY)) {
                    if (!con.left) {
                        // The leave packet is sent only when the server has not already reported
                        // the user as left.
                        sendPacket(con, new UnitMessage());
                    }

                    connection.closeRoom(room.getId());
                }
            }
        }

        if (connected.size() == 0) {
            WifiManager.WifiLock lock = wifiLock;
            if (lock != null) {
                lock.release();
                wifiLock = null;
                Logger2.writer.info("releaseLocks: wifiLock");
            }
        }
    }

    public final void joinLobby() {
        // A lobby open already in progress or done is not repeated; the flag is cleared only by
        // releaseRoom.
        if (!lobbyRequested) {
            lobbyRequested = true;
            openRoom(HostConstants.LOBBY, false, new ServiceCallback(1, this));
        }
    }

    /**
     * Three cases: a connected but not yet entered room is entered, with history only when not
     * silent; an entered hidden room is re-entered visibly without history when silent is false;
     * otherwise a new connection is started unless one for the same id is already pending. The
     * callback is handed to ServiceResultPoster and is not called on the first two paths.
     */
    public final void openRoom(Room room, boolean silent, ValueConsumer<Throwable> callback) {
        RoomConnection conn = connectedRooms.get(room.getId());
        if (conn != null && !conn.entered) {
            enterRoom(conn, !silent, silent);
            return;
        }

        if (conn != null && conn.entered) {
            if (conn.hiddenState == RoomConnection.State.HIDDEN && !silent) {
                enterRoom(conn, false, false);
            }
        } else {
            int id = room.getId();
            if (roomsByIdPending.get(id) == null) {
                RoomConnection con = new RoomConnection(this.scheduler, this, room, HostConstants.DEFAULT_ROOM_GROUP, this.sslContext);
                roomsByIdPending.put(room.getId(), con);
                // The requested visibility is stored before connecting so it is known when the
                // connection completes.
                con.hiddenState = silent ? RoomConnection.State.HIDDEN : RoomConnection.State.NORMAL;

                ServiceResultPoster call = new ServiceResultPoster(this, callback, con);

                Bootstrap builder = new Bootstrap();

                NioEventLoopGroup group = con.group;
                if (group == null) {
                    throw new NullPointerException("group");
                } else if (builder.config().group() != null) {
                    throw new IllegalStateException("group set already");
                } else {
                    builder.group(group);
                    ReflectiveChannelFactory<NioSocketChannel> factory = new ReflectiveChannelFactory<>(NioSocketChannel.class);
                    if (builder.config().channelFactory() != null) {
                        throw new IllegalStateException("channelFactory set already");
                    } else {
                        builder.channelFactory(factory);
                        builder.option(ChannelOption.SO_KEEPALIVE, Boolean.TRUE);
                        // Connection attempts taking longer than HostConstants.CONNECT_TIMEOUT_MS
                        // fail and are reported through the listener.
                        builder.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, (int) HostConstants.CONNECT_TIMEOUT_MS);
                        builder.handler(new SslChannelInitializer(con));
                        // startedAt is taken just before the connect is queued.
                        con.startedAt = System.currentTimeMillis();
                        // The connect runs on the connection's own event loop; the address is left
                        // unresolved, so name resolution happens inside Netty's connect, and
                        // ServiceResultPoster receives the outcome.
                        con.group.execute(() -> builder.connect(InetSocketAddress.createUnresolved(con.host, con.room.getPort())).addListener(call));
                    }
                }
            }
        }
    }

    /**
     * History is requested only when the user has a password and loadHistory is true.
     */
    public final void enterRoom(RoomConnection conn, boolean loadHistory, boolean hidden) {
        AppState state = appState.state;
        // The mode is stored before the login packet is sent, so handlers reacting to the server's
        // reply already see it.
        conn.hiddenState = hidden ? RoomConnection.State.HIDDEN : RoomConnection.State.NORMAL;
        sendPacket(conn, LoginMessage.create(state.getUsername(), state.getSessionId(),
                conn.room.getName(), conn.room2, state.getNickColorId(), state.getDeviceId(),
                state.hasPassword() && loadHistory, hidden, state.getAvatarId()));
    }

    /**
     * Walks connectedRooms in ascending id order and returns the first connection in the NORMAL
     * state, or null when every room is hidden or none is connected.
     */
    public final RoomConnection findNormalRoom() {
        for (int i = 0; i < connectedRooms.size(); i += 1) {
            int k = connectedRooms.keyAt(i);
            RoomConnection r = connectedRooms.get(k);
            if (r.hiddenState == RoomConnection.State.NORMAL) {
                return r;
            }
        }

        return null;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Each client message replaces the reply target and revives delivery, so replies always go
        // to the most recent sender.
        replyMessenger = msg.replyTo;
        messengerAlive = true;

        Logger2.writer.debug("Service received code %s", msg.what);
        Bundle data = msg.getData();
        ValueConsumer<Bundle> callback = codeHandlers.get(msg.what);
        if (callback != null) {
            callback.accept(data);
        } else {
            Logger2.writer.warn("Unknown code %d ", msg.what);
        }
    }

    /**
     * Loads the rooms list first when roomGroups is still null, then runs ParallelPrepareAction,
     * and only then lets DeferredRoomJoin join the room; a failure at any step goes to
     * RoomErrorHandler for the same room id.
     */
    public final void connectRoom(Bundle data) {
        int key = ChatMessageHelper.getRoomId(data);
        Logger2.writer.info("CCC, handle connect for %d", key);

        boolean isHidden = data.getBoolean("isHidden");
        RoomErrorHandler initFailed = new RoomErrorHandler(this, key);
        Completable task;
        if (roomGroups != null) {
            task = CompletableEmpty.INSTANCE;
        } else {
            RoomsListLoader loader = new RoomsListLoader(this);
            task = new CompletableCreate(loader);
        }

        task = task.andThen(new ParallelPrepareAction(this));

        DeferredRoomJoin call = new DeferredRoomJoin(this, key, isHidden, initFailed);
        // Nothing in the chain runs until this subscribe call.
        task.subscribe(call, (Consumer<Throwable>) initFailed::accept);
    }

    public final void disconnectAll(boolean relogin) {
        Logger2.writer.info("handleDisconnect withLogout = %b", relogin);

        // A copy is iterated because releaseRoom removes entries from connectedRooms during the
        // loop.
        SparseArray<RoomConnection> conCopy = connectedRooms.clone();

        for (int i = 0; i < conCopy.size(); i += 1) {
            int k = conCopy.keyAt(i);
            RoomConnection c = conCopy.get(k);
            Message msg = Message.obtain(null, 2008, 0, 0);
            Bundle data = new Bundle();
            data.putInt("roomId", k);
            msg.setData(data);
            // The client is told with code 2008 for each room before that room is released with
            // forced, immediate and session-closing all set.
            sendToClient(msg);
            releaseRoom(c, true, true, true);
        }

        // Privs are closed before initState replaces connection, since the replacement state
        // starts without them.
        connection.openedPrivsState.closeAllPrivs();
        initState(relogin);
        notifyCachePath();
    }

    /**
     * Serializes the current RoomServiceState to a temporary JSON file and sends its path with
     * code 2006; on an IOException only the error is logged and the client gets no message.
     */
    public final void notifyCachePath() {
        try {
            RoomServiceState s = connection;
            File temp = TempFileUtils.writeTempJson(CzateriaApplication.instance, s);
            String absolutePath = temp.getAbsolutePath();

            Message cache = Message.obtain(null, 2006, 0, 0);

            Bundle cacheData = new Bundle();
            cacheData.putString("path", absolutePath);
            cache.setData(cacheData);

            sendToClient(cache);
        } catch (IOException e) {
            Logger2.logError(e);
        }
    }

    /**
     * Parses the client's "data" JSON into a packet and sends it; without a connection the client
     * gets code 2004 with roomId -1 instead.
     */
    public final void handleSendData(Bundle data, RoomConnection con) {
        if (con != null) {
            String raw = data.getString("data");
            ProtocolMessage packet = (ProtocolMessage) AppUtils.gson.fromJson(raw, ProtocolMessage.class);
            sendPacket(con, packet);
        } else {
            Message msg = Message.obtain(null, 2004, 0, 0);
            Bundle bundle = new Bundle();
            bundle.putInt("roomId", -1);
            msg.setData(bundle);
            sendToClient(msg);
        }
    }

    /**
     * A null connection makes this a silent no-op. The state sees the packet first, then the
     * class-specific hook runs, and serialization comes last so any change the hook makes to the
     * packet is what gets written.
     */
    public final void sendPacket(RoomConnection conn, ProtocolMessage packet) {
        if (conn == null) {
            return;
        }

        connection.dispatchGlobalMessage(packet, conn.room);
        PacketHandler handler = (PacketHandler) messageSenders.get(packet.getClass());
        if (handler != null) {
            handler.handle(conn, packet);
        }

        conn.send(AppUtils.gson.toJson(packet));
    }

    /**
     * If the priv's room has no connected channel, the packet is neither sent nor echoed.
     */
    public final void deliverPrivMessage(PrivState state, ChannelIdUtils packet) {
        int id = state.getRoom().getId();
        RoomConnection conn = connectedRooms.get(id);
        if (conn != null) {
            sendPacket(conn, packet);
            // Only chat messages are marked as the user's own and echoed locally; others are only
            // sent.
            if (packet.isAccepted()) {
                // The echoed copy goes through dispatch like an incoming packet, so it reaches the
                // per-class handlers and the client.
                packet.markAsMine(appState.state.getNickColorId());
                dispatch(packet, null, conn, false);
            }
        }
    }

    /**
     * Marks the connection as entered and sends any priv packets parked for its room. The login of
     * the first parked packet selects the priv, so a stored list must be non-empty; when no priv
     * state comes back the packets are dropped, but the entry is removed either way.
     */
    public final void flushPending(RoomConnection conn) {
        conn.entered = true;
        Room room = conn.room;
        int key = room.getId();
        SparseArray<List<ChannelIdUtils>> pending = pendingByRoom;
        List<ChannelIdUtils> pendingMessages = pending.get(key);
        if (pendingMessages != null) {
            String login = pendingMessages.get(0).getLogin();
            PrivState state = connection.openedPrivsState.setPrivRoom(room, login);
            if (state != null) {
                Iterator<ChannelIdUtils> iterator = pendingMessages.iterator();
                while (iterator.hasNext()) {
                    ChannelIdUtils flags = iterator.next();
                    deliverPrivMessage(state, flags);
                }
            }

            pending.remove(room.getId());
        }

        // Entering the lobby while rooms are still pending posts a task to the main looper 5000 ms
        // later.
        if (room.equals(HostConstants.LOBBY) && !pendingRooms.isEmpty()) {
            Handler x = new Handler(Looper.getMainLooper());
            x.postDelayed(new com.google.firebase.crashlytics.internal.metadata.a_2(4, this, conn), 5000L);
        }
    }

    /**
     * Sends code 2003 with the room id and the Throwable as a serializable "cause", then closes
     * the connection immediately; fromClient decides whether the room is also left and closed in
     * the state.
     */
    public final void reportError(Throwable ex, RoomConnection con, boolean fromClient) {
        BaseRoom room = con.room;

        Message errorMessage = Message.obtain(null, 2003, 0, 0);
        Bundle errorData = new Bundle();
        errorData.putInt("roomId", room.getId());
        errorData.putSerializable("cause", ex);

        errorMessage.setData(errorData);
        sendToClient(errorMessage);

        releaseRoom(con, fromClient, true, false);
    }

    public final void dispatch(MessageFlags packet, String payload, RoomConnection con, boolean hidden) {
        File file;

        // A null packet is parsed from the JSON payload; JSON that parses to null is dropped
        // without further handling.
        if (packet == null) {
            packet = (MessageFlags) AppUtils.gson.fromJson(payload, MessageFlags.class);
            if (packet == null) {
                return;
            }
        }

        BooleanPacketHandler handler = (BooleanPacketHandler) handlersByType.get(packet.getClass());
        // A handler returning true ends processing here; false lets the packet continue to the
        // state, the client and the response handlers.
        if (handler != null && handler.handle(con, packet, hidden)) {
            return;
        }

        connection.dispatchRoomMessage(packet, con.room);
        // Authorized packets are not forwarded to the client but still reach the response handlers
        // below.
        if (!packet.isAuthorized()) {
            if (payload == null) {
                payload = AppUtils.gson.toJson(packet);
            }

            // Compressed packets travel to the client as a temp-file path instead of inline JSON;
            // if writing the file fails, the inline payload is sent instead.
            if (packet.isCompressed()) {
                try {
                    file = TempFileUtils.writeTempJson(CzateriaApplication.instance, packet);
                } catch (IOException e) {
                    Logger2.logError(e);
                    file = null;
                }
            } else {
                file = null;
            }

            BaseRoom room = con.room;
            Message msg = Message.obtain(null, 2001, 0, 0);
            Bundle data = new Bundle();
            if (file != null) {
                data.putString("path", file.getAbsolutePath());
            } else {
                data.putString("data", payload);
            }

            data.putInt("roomId", room.getId());
            msg.setData(data);
            sendToClient(msg);
        }

        handler = (BooleanPacketHandler) responseHandlers.get(packet.getClass());
        if (handler != null) {
            handler.handle(con, packet, hidden);
        }
    }

    /**
     * The card update is built from the current user card with the new avatar id and sent to every
     * connected room.
     */
    public final void sendAvatarUpdate(String avatarId) {
        CardUpdateMessage cu = CardUpdateMessage.withAvatar(avatarId, connection.getMyUserCard());
        broadcast(cu, new AvatarUpdateNoop(), new AvatarUpdateErrorToast());
    }

    /**
     * A null packet runs only noopTask; no connected rooms runs only errorTask. Otherwise the
     * packet goes to each room in key order, and resetCardSave is called once, just before the
     * second room, so with three rooms index 0 gets the packet as built while indexes 1 and 2 get
     * it after the reset.
     */
    public final void broadcast(CardUpdateMessage packet, Runnable noopTask, Runnable errorTask) {
        if (packet == null) {
            noopTask.run();
        } else {
            SparseArray<RoomConnection> rooms = connectedRooms;
            if (rooms.size() == 0) {
                errorTask.run();
            } else {
                for (int i = 0; i < rooms.size(); i += 1) {
                    int k = rooms.keyAt(i);
                    RoomConnection conn = rooms.get(k);
                    if (i == 1) {
                        packet.resetCardSave();
                    }

                    sendPacket(conn, packet);
                }
            }
        }
    }
}
