/*
 * Client side of the link to the chat background service. connect() starts and binds the service;
 * once it is bound, it sends sync requests with codes 4, 11 and 10, runs the queued pendingActions
 * and completes every emitter waiting for the connection. Incoming Messages reach handleMessage on
 * this Handler and are routed by msg.what to the handler registered in the constructor; unknown
 * codes are only logged. Outgoing requests are lazy Completables over ResultHandler, and they turn
 * empty once isStopped is set. disconnect() unbinds, fails every waiting emitter with
 * ServiceDisconnectingException and clears the active rooms and the messenger.
 */
package app.chat.bridge;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.SparseArray;

import androidx.appcompat.app.q_2;
import androidx.appcompat.widget.i0_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import app.callbacks3.ValueConsumer;
import appevents.OutOfNetworkEvent;
import holders.ValueHolder;
import logging.Logger2;
import app.chat.messages.ChatMessageHelper;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.CzateriaAndroidService;
import pl.obsalix.czateria.backend.service.PrivsBackendService;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.exception.NoConnectedRoomException;
import pl.obsalix.czateria.exception.ServiceDisconnectingException;
import app.protocol.ProtocolMessage;
import io.reactivex.CompletableObserver;
import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.completable.CompletableError;
import io.reactivex.internal.operators.completable.CompletableCreate;
import rooms.RoomListener;
import app.ui.tabs.ChannelConsumer;
import app.ui.util.AppCompatDelegateHolder;

public final class ServiceClient extends Handler {

    public final CzateriaApplication application;

    public final SessionManager state;

    /**
     * Set only in onServiceConnected and nulled in disconnect.
     */
    public Messenger serviceMessenger;

    public ServiceConnection serviceConnection;

    /**
     * Wraps this Handler, so messages sent to it arrive in handleMessage.
     */
    public final Messenger clientMessenger = new Messenger(this);

    /**
     * Rooms with a held listener, by room id. markRoomAsNotActive removes one entry, and
     * disconnect clears them all.
     */
    public final SparseArray<RoomListenerHolder> activeRooms = new SparseArray<>();

    /**
     * True from connect() until the service binds or disconnect runs.
     */
    public boolean isConnecting = false;

    /**
     * Completable emitters waiting for the bind: completed in onServiceConnected, failed in
     * disconnect, and cleared in both.
     */
    public final HashSet waitingForConnectionEmitters = new HashSet();

    /**
     * Runnables queued until the bind; onServiceConnected runs them in insertion order and then
     * clears the list.
     */
    public final ArrayList pendingActions = new ArrayList();

    public final HashMap requestCache = new HashMap();

    /**
     * Known Room objects by id; ChatTask looks rooms up here for enterRoom.
     */
    public final SparseArray<Room> rooms = new SparseArray<>();

    /**
     * Dispatch table from Message.what to its handler, filled once in the constructor.
     */
    public final SparseArray<ValueConsumer<Bundle>> handlers = new SparseArray<>();

    /** The open priv screens, by lower-cased priv name; held weakly, as the room listeners. */
    public final HashMap<String, WeakReference<messaging.MessageReceiver>> privFragments = new HashMap<>();

    /**
     * Starts empty; hasConnectedRoom and LeaveRoomEmitter read the service from here.
     */
    public ValueHolder<PrivsBackendService> serviceHolder = (ValueHolder<PrivsBackendService>) ValueHolder.EMPTY;

    /**
     * Lists of PendingRequest, keyed per request; disconnect fails each of them.
     */
    public final HashMap waitingForIncomingMessageEmitters = new HashMap();

    /**
     * While true, sendRequest returns an empty Completable that completes without sending
     * anything; connect() resets it to false.
     */
    public boolean isStopped = false;

    public ServiceClient(CzateriaApplication app, SessionManager sessionManager) {
        this.application = app;
        this.state = sessionManager;
        // Codes 2008 and 2006 share SessionRestoreHandler with variants 1 and 0, and codes 2007
        // and 4000 share EventRouter with variants 0 and 1.
        this.handlers.put(2008, new SessionRestoreHandler(this, 1));
        this.handlers.put(2009, new RoomDisconnectHandler(this));
        this.handlers.put(2010, new RoomReadyHandler(this));
        this.handlers.put(2001, new NewMessageHandler(this));
        this.handlers.put(2002, new ServiceEventHandler(0, this));
        this.handlers.put(2003, new ChannelConsumer(1, this));
        this.handlers.put(2004, new SendMessageErrorHandler(this));
        this.handlers.put(2005, new PrivateMessageHandler(this));
        this.handlers.put(2006, new SessionRestoreHandler(this, 0));
        this.handlers.put(2007, new EventRouter(0, this));
        this.handlers.put(4000, new EventRouter(1, this));
        this.handlers.put(2011, new RoomDataUpdateHandler(this));
    }

    /**
     * True only when a service is present and at least one opened room reports connected; false
     * when there is no service or no rooms.
     */
    public final boolean hasConnectedRoom() {
        ValueHolder<PrivsBackendService> optional = this.serviceHolder;
        if (!optional.isPresent()) {
            return false;
        }
        for (RoomState roomState : optional.get().getOpenedRoomsState().getRooms()) {
            if (roomState.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final void disconnect() {
        Logger2.writer.debug("mark app service as disconnected");
        ServiceConnection connection = this.serviceConnection;
        // Unbinding happens only if connect() created a connection that has not been cleared yet.
        if (connection != null) {
            this.application.unbindService(connection);
            CzateriaApplication instance = CzateriaApplication.instance;
        }
        if (this.serviceMessenger != null) {
            CzateriaApplication instance = CzateriaApplication.instance;
        }
        // Every connection emitter shares this one exception, while each incoming-message emitter
        // gets its own, with the request name in its text.
        ServiceDisconnectingException disconnectException = new ServiceDisconnectingException();
        HashSet emitters = this.waitingForConnectionEmitters;
        Iterator it = emitters.iterator();
        while (it.hasNext()) {
            ((io.reactivex.CompletableEmitter) it.next()).onError(disconnectException);
        }
        emitters.clear();
        HashMap waitingEmitters = this.waitingForIncomingMessageEmitters;
        Iterator it2 = waitingEmitters.values().iterator();
        while (it2.hasNext()) {
            Iterator it3 = ((List) it2.next()).iterator();
            while (it3.hasNext()) {
                PendingRequest pending = (PendingRequest) it3.next();
                pending.emitter.onError(new ServiceDisconnectingException("Service is disconnecting: ".concat("waitingForIncomingMessageEmitters " + pending.requestName)));
            }
        }
        // Each collection is cleared after being failed, so no emitter is signalled twice by a
        // later connect or disconnect.
        waitingEmitters.clear();
        this.activeRooms.clear();
        // With serviceMessenger null and both flags reset, the client is back in the state it had
        // before connect().
        this.serviceMessenger = null;
        this.isConnecting = false;
        this.serviceConnection = null;
    }

    public final void markRoomAsNotActive(int roomId) {
        SparseArray<RoomListenerHolder> sparseArray = this.activeRooms;
        // Removing an id that isn't present changes nothing; the log shows how many rooms remain.
        sparseArray.remove(roomId);
        Logger2.writer.info("markRoomAsNotActive (roomId: %d) activeRooms = %d", Integer.valueOf(roomId), Integer.valueOf(sparseArray.size()));
    }

    /**
     * Sent as code 7, with the message as JSON under "data". It is allowed when some room is
     * connected or the caller says the chat view is active. After the request completes,
     * LeaveRoomEmitter forwards the same message to the bound service. If neither condition holds,
     * the result fails with NoConnectedRoomException and nothing is sent.
     */
    public final Completable sendMessage(ProtocolMessage room, boolean isChatViewActive) {
        if (hasConnectedRoom() || isChatViewActive) {
            String json = AppUtils.gson.toJson(room);
            Message msg = Message.obtain(null, 7, 0, 0);
            Bundle data = new Bundle();
            data.putString("data", json);
            msg.setData(data);
            return sendRequest(msg).andThen(new LeaveRoomEmitter(this, room));
        }
        NoConnectedRoomException exception = new NoConnectedRoomException("Can't send to any room, you are connected?");
        return new CompletableError(exception);
    }

    /**
     * Like sendMessage, but with code 6 and no chat-view override, so it needs a connected room.
     */
    public final Completable sendRoomRequest(ProtocolMessage room) {
        if (hasConnectedRoom()) {
            String json = AppUtils.gson.toJson(room);
            Message msg = Message.obtain(null, 6, 0, 0);
            Bundle data = new Bundle();
            data.putString("data", json);
            msg.setData(data);
            return sendRequest(msg).andThen(new LeaveRoomEmitter(this, room));
        }
        NoConnectedRoomException exception = new NoConnectedRoomException("Can't send to any room, you are connected?");
        return new CompletableError(exception);
    }

    public final void connect() {
        this.isConnecting = true;
        this.isStopped = false;
        EventBus bus = EventBus.getDefault();
        // Sticky events from an earlier session are dropped before the service is started.
        bus.removeAllStickyEvents();
        Intent intent = new Intent(this.application, CzateriaAndroidService.class);
        // From API 26 on, a service started while the app may be in the background has to go
        // through startForegroundService.
        if (Build.VERSION.SDK_INT >= 26) {
            this.application.startForegroundService(intent);
        } else {
            this.application.startService(intent);
        }
        // A new ServiceConnection is created on each call; it is the one bindService receives and
        // the one disconnect later unbinds.
        this.serviceConnection = new ServiceConnection() {
            @Override
            public final void onServiceConnected(ComponentName name, IBinder service) {
                Logger2.writer.debug("App service bound");
                ServiceClient client = ServiceClient.this;
                HashSet emitters = client.waitingForConnectionEmitters;
                // The messenger is stored before any request in this callback is built.
                client.serviceMessenger = new Messenger(service);
                client.isConnecting = false;
                Logger2.writer.info("syncDataWithService");
                AppState appState = client.state.appState.state;
                // Code 4 carries the current AppState in a bundle, and codes 11 and 10 carry no
                // data. Each request is subscribed without being kept, with a fresh error consumer
                // and the shared delegate.
                Message msg = Message.obtain(null, 4, 0, 0);
                Bundle data = ChatMessageHelper.bundleError(appState, null);
                msg.setData(data);
                Completable requestTask = client.sendRequest(msg);
                i0_2 errorConsumer = new i0_2(7);
                q_2 delegate = AppCompatDelegateHolder.delegate;
                requestTask.subscribe(new CallbackCompletableObserver(errorConsumer, delegate));
                Message msg1 = Message.obtain(null, 11, 0, 0);
                Completable emitter1 = client.sendRequest(msg1);
                i0_2 errorConsumer1 = new i0_2(7);
                emitter1.subscribe(new CallbackCompletableObserver(errorConsumer1, delegate));
                Message msg2 = Message.obtain(null, 10, 0, 0);
                Completable emitter2 = client.sendRequest(msg2);
                i0_2 errorConsumer2 = new i0_2(7);
                emitter2.subscribe(new CallbackCompletableObserver(errorConsumer2, delegate));
                // Queued actions run after the sync requests are subscribed and before the waiting
                // emitters complete.
                ArrayList pending = client.pendingActions;
                Iterator it = pending.iterator();
                while (it.hasNext()) {
                    ((Runnable) it.next()).run();
                }
                pending.clear();
                Iterator it2 = emitters.iterator();
                while (it2.hasNext()) {
                    ((io.reactivex.CompletableEmitter) it2.next()).onComplete();
                }
                emitters.clear();
            }

            @Override
            public final void onServiceDisconnected(ComponentName name) {
                Logger2.writer.debug("App service disconnect");
                // A service drop runs the same cleanup as disconnect(), then logs the error and
                // posts an OutOfNetworkEvent on the default EventBus.
                ServiceClient.this.disconnect();
                Logger2.logError(new ServiceDisconnectingException());
                EventBus.getDefault().post(new OutOfNetworkEvent("on service disconnected"));
            }
        };
        // Flag value 1 equals Context.BIND_AUTO_CREATE, so binding creates the service if it isn't
        // running.
        this.application.bindService(intent, this.serviceConnection, 1);
    }

    public final Completable sendRequest(Message msg) {
        // Nothing is sent until the Completable is subscribed, and each subscription runs the
        // ResultHandler again.
        if (!this.isStopped) {
            ResultHandler handler = new ResultHandler(1, this, msg);
            return new CompletableCreate(handler);
        }
        // Once stopped, callers get immediate completion, so chains go on as if the request had
        // succeeded.
        return CompletableEmpty.INSTANCE;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Runs on the Looper this Handler was created on. getData never returns null, so handlers
        // get an empty Bundle when the message had none.
        Bundle data = msg.getData();
        Logger2.writer.info("Helper %d Received code %s", Integer.valueOf(hashCode()), Integer.valueOf(msg.what));
        ValueConsumer<Bundle> consumer = this.handlers.get(msg.what);
        if (consumer != null) {
            consumer.accept(data);
        } else {
            Logger2.writer.warn("Unknown code %d ", Integer.valueOf(msg.what));
        }
    }

    /**
     * The listener of an active room, or null when the room isn't active or its listener is gone.
     */
    public final RoomListener listenerOf(int roomId) {
        RoomListenerHolder holder = this.activeRooms.get(roomId);
        return holder == null || holder.listener == null ? null : holder.listener.get();
    }

    /**
     * A weak reference, so an active-room entry does not keep its listener alive.
     */
    public final class RoomListenerHolder {
        public WeakReference<RoomListener> listener;
    }

    public final class PendingRequest {
        public final io.reactivex.SingleEmitter emitter;
        public final JsonErrorSupplier errorSupplier;
        /**
         * Fixed to "getUserRooms" by the two-argument constructor; within this class it is read
         * only for the disconnect error text.
         */
        public final String requestName;

        public PendingRequest(io.reactivex.SingleEmitter emitter, JsonErrorSupplier errorSupplier) {
            this.emitter = emitter;
            this.errorSupplier = errorSupplier;
            this.requestName = "getUserRooms";
        }

        public PendingRequest() {
            throw null;
        }
    }
}
