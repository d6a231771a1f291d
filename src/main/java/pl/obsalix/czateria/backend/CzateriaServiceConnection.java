/*
 * Links the app to a background Android service over Messengers, turning service replies into
 * callbacks and session-state updates. Outgoing work goes through sendMessage, which returns a
 * Completable that queues the Message while binding is still under way and sends it once
 * onServiceConnected runs. Replies reach handleMessage, which looks up a handler by message code.
 * Handlers route room events to listeners stored per room id, private messages to listeners stored
 * per lowercase username, and matching messages to one-shot binders waiting on a Single. A session
 * state restored from a file is updated on each incoming and sent message, and a disconnect fails
 * all waiting work and clears room state.
 */
package pl.obsalix.czateria.backend;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.androidtoolbox.utils.TimberUtils;
import pl.obsalix.czateria.Constants;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.pojo.RoomsData;
import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;
import pl.obsalix.czateria.backend.event.NewServiceSessionStateEvent;
import pl.obsalix.czateria.backend.interfaces.OnPrivEventsListener;
import pl.obsalix.czateria.backend.interfaces.OnRoomEventsListener;
import pl.obsalix.czateria.backend.service.AppSessionState;
import pl.obsalix.czateria.backend.service.CzateriaAndroidService;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;
import pl.obsalix.czateria.backend.service.message.OutgoingServerMessage;
import pl.obsalix.czateria.backend.service.message.duplex.DPrivMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSServerExceptionMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSShowFriendAndEnemyMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSUsernameSetMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSDatabaseUpdateMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSShowFriendMessage;
import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.comp.main.event.CloseAppEvent;
import pl.obsalix.czateria.comp.main.event.SessionRegenerationImpossibleEvent;
import pl.obsalix.czateria.exception.BannedRoomException;
import pl.obsalix.czateria.exception.NoConnectedRoomException;
import pl.obsalix.czateria.exception.ServiceDisconnectingException;
import pl.obsalix.czateria.util.FileUtils;
import pl.obsalix.czateria.util.RxUtils;
import pl.obsalix.czateria.util.function.Consumer;
import pl.obsalix.czateria.util.function.Predicate;
import pl.obsalix.czateria.util.optional.Optional;
import pl.obsalix.czateria.util.traffic.Traffic;
import pl.obsalix.msb.crashlytics.CrashlyticsServicesBridge;

import timber.log.Timber;

/**
 * Extends Handler so replyMessenger can wrap it; the implicit no-argument Handler constructor ties
 * handleMessage to the looper of the thread that creates this object.
 */
public class CzateriaServiceConnection extends Handler {

    private final Context context;
    private final CzateriaContentProvider contentProvider;
    /**
     * Set as replyTo on every sent Message, so the service can address its answers to
     * handleMessage.
     */
    private final Messenger replyMessenger = new Messenger(this);
    /**
     * Keyed by room id; an entry means the room was entered from this side and its events should
     * reach the stored listener.
     */
    private final SparseArray<ConnectionState> connectionStates = new SparseArray<>();

    private ServiceConnection serviceConnection;
    /**
     * Non-null exactly while bound; isBound and sendNow test this field, not serviceConnection.
     */
    private Messenger serviceMessenger;
    /**
     * True from startAndBind until onServiceConnected or markServiceDisconnected, so a second send
     * during that window queues instead of binding again.
     */
    private boolean bindingInProgress = false;
    /**
     * Emitters of sends made while a bind is already under way; completed on connect or failed
     * with ServiceDisconnectingException on disconnect.
     */
    private final Set<CompletableEmitter> pendingEmitters = new HashSet<>();
    /**
     * Deferred sendNow calls, run in the order they were queued once the service connects.
     */
    private final List<Runnable> pendingActions = new ArrayList<>();
    /**
     * Keys are lowercase usernames, matching the lookup in onPrivMessage and the removal in
     * closePriv.
     */
    public final Map<String, WeakReference<OnPrivEventsListener>> privListeners = new HashMap<>();

    /**
     * Rebuilt by onNewRoomData and used to resolve the room id carried by incoming bundles into a
     * Room.
     */
    private final SparseArray<Room> roomsById = new SparseArray<>();

    private final SparseArray<Consumer<Bundle>> messageHandlers = new SparseArray<>();
    /**
     * Empty until the service sends code 2006; until then every handler that touches session state
     * skips that step.
     */
    private Optional<AppSessionState> sessionState = Optional.empty();
    /**
     * Keyed by the exact runtime class of an incoming message, so a binder registered for a class
     * is not matched by its subclasses.
     */
    private final Map<Class<? extends IncomingServerMessage>, List<IncomingMessageBinder>> incomingBinders = new HashMap<>();

    /**
     * Once destroy sets this, sendMessage returns an already completed Completable and sends
     * nothing, until startAndBind clears it.
     */
    private boolean destroyed = false;

    CzateriaServiceConnection(Context context, CzateriaContentProvider contentProvider) {
        this.context = context;
        this.contentProvider = contentProvider;
        // Codes of messages sent back by the service, mapped to their handlers
        messageHandlers.put(2008, (Consumer<Bundle>) data -> onRoomClosed(data));
        messageHandlers.put(2009, (Consumer<Bundle>) data -> onRoomDisconnected(data));
        messageHandlers.put(2010, (Consumer<Bundle>) data -> onRoomReady(data));
        messageHandlers.put(2001, (Consumer<Bundle>) data -> onIncomingMessage(data));
        messageHandlers.put(2002, (Consumer<Bundle>) data -> onConnectionError(data));
        messageHandlers.put(2003, (Consumer<Bundle>) data -> onUnknownError(data));
        messageHandlers.put(2004, (Consumer<Bundle>) data -> onSendToRoomError(data));
        messageHandlers.put(2005, (Consumer<Bundle>) data -> onPrivMessage(data));
        // Only after this handler has run do the other handlers start feeding session state.
        messageHandlers.put(2006, (Consumer<Bundle>) data -> restoreSessionState(data));
        messageHandlers.put(2007, (Consumer<Bundle>) data -> onNewRoomData(data));
        // Hands the raw bundle to the session state's postEvent; it is dropped when no session
        // state has been restored.
        messageHandlers.put(4000, (Consumer<Bundle>) data -> applyBundleToSession(data));
        messageHandlers.put(2011, (Consumer<Bundle>) data -> onNewRoomDataUpdate(data));
    }

    /**
     * Leaves the connection alone while it is bound or a bind is under way; otherwise starts the
     * service and binds.
     */
    final void connectIfNeeded() {
        if (isBoundOrConnecting())
            return;

        startAndBind();
    }

    private void startAndBind() {
        bindingInProgress = true;
        // Clearing the flag here lets sends work again after destroy once a new bind starts.
        destroyed = false;
        // Drops sticky events such as an earlier NewServiceSessionStateEvent, so new subscribers
        // do not receive state from a previous session.
        EventBus.getDefault().removeAllStickyEvents();

        Intent intent = new Intent(context, CzateriaAndroidService.class);
        // The service is started as well as bound, so it can outlive the binding; from Android O
        // onward a background app must use startForegroundService for this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Timber.e("App service bound");

                // From this point isBound is true, so the sends below and the queued actions go
                // straight to the service.
                serviceMessenger = new Messenger(service);
                bindingInProgress = false;
                Timber.d("syncDataWithService");
                // The current app state and the two sync messages are sent before any queued
                // message, so the service gets the app state before requests that were queued
                // earlier.
                sendAppState(contentProvider.stateManager.appState);
                sendMessage(CzateriaServiceProtocol.createSyncEndMessage())
                        .subscribe(RxUtils.emptyAction, Timber::e);
                sendMessage(CzateriaServiceProtocol.createSyncMessage())
                        .subscribe(RxUtils.emptyAction, Timber::e);

                // Each queued action calls sendNow, which completes the emitter of that queued
                // send.
                for (Runnable action : pendingActions) {
                    action.run();
                }

                pendingActions.clear();

                for (CompletableEmitter emitter : pendingEmitters) {
                    emitter.onComplete();
                }
                pendingEmitters.clear();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Android calls this when the service process goes away; the connection is torn
                // down and the app is asked to close.
                Timber.e("App service disconnect");
                markServiceDisconnected();
                CrashlyticsServicesBridge.instance.log(new ServiceDisconnectingException().getMessage());
                EventBus.getDefault().post(new CloseAppEvent());
            }
        };

        // BIND_AUTO_CREATE creates the service if it is not running; onServiceConnected fires
        // asynchronously on the main thread.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Deferred: nothing is queued or sent until the returned Completable is subscribed, and each
     * subscription runs queueOrSend.
     */
    public final Completable sendMessage(final Message message) {
        if (destroyed)
            return Completable.complete();

        return Completable.create((CompletableOnSubscribe) emitter -> queueOrSend(message, emitter));
    }

    /**
     * Three cases: bound sends at once; unbound with no bind running queues the send and starts
     * binding; unbound while binding queues both the send and its emitter. For example, two sends
     * made before the first bind queue two actions, the second also queues its emitter, and both
     * go out in order on connect.
     */
    private void queueOrSend(final Message message, final CompletableEmitter emitter) throws Exception {
        Runnable action = () -> sendNow(message, emitter);

        if (!isBound()) {
            pendingActions.add(action);
            if (!bindingInProgress) {
                startAndBind();
            } else {
                pendingEmitters.add(emitter);
            }
            return;
        }

        action.run();
    }

    /**
     * Sends the message and completes the emitter; a dead binder raises RemoteException, which
     * becomes the Completable's error.
     */
    private void sendNow(final Message message, final CompletableEmitter emitter) {
        message.replyTo = replyMessenger;

        try {
            if (isBound()) {
                Timber.d("Client send to service code %s, bundle size %d", message.what, 0);
                serviceMessenger.send(message);
                // recycle returns the Message to the system pool, so it must not be read or sent
                // again after this point.
                message.recycle();
                emitter.onComplete();
            } else {
                // Reached when the connection dropped between queueing and running this action.
                emitter.onError(new Exception("Service not connected"));
            }
        } catch (RemoteException e) {
            Timber.w(e, "ERROR");
            emitter.onError(e);
        }
    }

    private boolean isBound() {
        return serviceMessenger != null;
    }

    private boolean isBoundOrConnecting() {
        return isBound() || bindingInProgress;
    }

    /**
     * Removing the entry stops room events reaching the old listener and makes the next enterRoom
     * for this id send a fresh join.
     */
    private void markRoomInactive(int roomId) {
        connectionStates.remove(roomId);
        Timber.d("markRoomAsNotActive (roomId: %d) activeRooms = %d", roomId, connectionStates.size());
    }

    private void clearRooms() {
        connectionStates.clear();
    }

    /**
     * Unbinds, fails every waiting emitter and binder with ServiceDisconnectingException, and
     * resets all connection fields, so the next send starts a new bind from scratch.
     */
    private void markServiceDisconnected() {
        Timber.e("markAppServiceAsDisconnected");

        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
            CzateriaApplication.onServiceUnbound();
        }

        if (serviceMessenger != null) {
            CzateriaApplication.onServiceUnbound();
        }

        ServiceDisconnectingException e = new ServiceDisconnectingException();

        for (CompletableEmitter emitter : pendingEmitters) {
            emitter.onError(e);
        }

        pendingEmitters.clear();

        // Each waiting Single fails with its binder's tag in the message, which shows which
        // request was cut off.
        for (List<IncomingMessageBinder> binders : incomingBinders.values()) {
            for (IncomingMessageBinder binder: binders) {
                binder.emitter.onError(new ServiceDisconnectingException("waitingForIncomingMessageEmitters " + binder.tag));
            }
        }
        incomingBinders.clear();
        clearRooms();
        serviceMessenger = null;
        bindingInProgress = false;
        serviceConnection = null;
    }

    @Override
    public void handleMessage(Message msg) {

        Bundle bundle = msg.getData();

        Timber.d("Helper %d Received code %s", this.hashCode(), msg.what);

        Consumer<Bundle> consumer = messageHandlers.get(msg.what);

        if (consumer != null) {
            consumer.accept(bundle);
        } else {
            Timber.w("Unknown code %d ", msg.what);
        }
    }

    /**
     * Replaces roomsById with every room from every group, then adds the donosy room. For example,
     * groups holding rooms 1 and 2 and room 3 give a map of 1, 2, 3 and the donosy id. When the
     * data is null the previous map is kept, but the content provider is still told, along with
     * the cause.
     */
    private void onNewRoomData(Bundle bundle) {
        Timber.d("KOLP onNewRoomData");
        RoomsGroupResponse[] roomsConfig = CzateriaServiceProtocol.getDataAs(bundle, RoomsGroupResponse[].class);
        Throwable cause = CzateriaServiceProtocol.getCause(bundle);

        if (roomsConfig != null) {
            this.roomsById.clear();
            for (RoomsGroupResponse groupResponse : roomsConfig) {
                for (Room room: groupResponse.rooms) {
                    roomsById.put(room.getId(), room);
                }
            }
            roomsById.put(Constants.donosyRoom.getId(), Constants.donosyRoom);
        }

        contentProvider.notifyNewRoomsGroupData(roomsConfig, cause);
    }

    /**
     * Updates the content provider's rooms data in place and leaves roomsById untouched; it does
     * nothing while that rooms data is null.
     */
    private void onNewRoomDataUpdate(Bundle bundle) {
        Timber.d("KOLP onNewRoomDataUpdate");
        RoomsGroupResponse[] roomsConfig = CzateriaServiceProtocol.getDataAs(bundle, RoomsGroupResponse[].class);

        if (contentProvider.roomsData != null) contentProvider.roomsData.updateFromResponses(roomsConfig, true);
    }

    private static void applyBundleToState(Bundle bundle, AppSessionState state) {
        state.postEvent(bundle);
    }

    private void applyBundleToSession(Bundle bundle) {
        sessionState.ifPresent((state) -> {
            applyBundleToState(bundle, state);
        });
    }

    /**
     * Reads the session state written to a file by the service, links it to this connection and
     * the state manager, stores it and announces it. The finally block deletes the file whether or
     * not reading worked; on IOException the previous session state stays in place.
     */
    private void restoreSessionState(Bundle data) {
        File sessionStateFile = new File(data.getString("path"));
        try {
            Bundle bundle = new Bundle();
            bundle.putLong("filesize", sessionStateFile.length());
            Traffic.INSTANCE.sendEventFirebase("SessionState file restore", bundle);

            AppSessionState sessionState = FileUtils.readJsonFromFile(sessionStateFile, AppSessionState.class);
            // Gives the restored state a back-reference, so its own code can send through this
            // connection.
            sessionState.serviceConnection = new Optional<>(this);
            sessionState.setStateManager(contentProvider::getStateManager);

            this.sessionState = new Optional<>(sessionState);
            // Sticky, so screens that register after this point still get the current state;
            // startAndBind clears it on the next bind.
            EventBus.getDefault().postSticky(new NewServiceSessionStateEvent(sessionState));
        } catch (IOException e) {
            Timber.e(e);
            return;
        } finally {
            sessionStateFile.delete();
        }
    }

    /**
     * Applies the private message to session state first, then forwards it to the conversation
     * listener, if any; the room may be null when the id is not in roomsById.
     */
    private void onPrivMessage(Bundle data) {
        int roomId = CzateriaServiceProtocol.getRoomId(data);
        String jsonEventData = CzateriaServiceProtocol.getData(data);
        String username = data.getString("username");
        IncomingServerMessage serverMessage = Utils.gson.fromJson(jsonEventData, IncomingServerMessage.class);

        if (serverMessage == null)
            return;

        Room room = roomsById.get(roomId);

        sessionState.ifPresent((state) -> {
            applyMessageToState(serverMessage, room, state);
        });

        WeakReference<OnPrivEventsListener> ref = privListeners.get(username.toLowerCase());
        // A listener that has been garbage collected drops the message silently; only a missing
        // map entry is logged.
        if (ref != null) {
            OnPrivEventsListener listener = ref.get();
            if (listener != null)
                listener.onPrivMessage((DPrivMessage) serverMessage);
        } else {
            Timber.d("No active priv for " + username);
        }
    }

    private static void applyMessageToState(IncomingServerMessage serverMessage, Room room, AppSessionState state) {
        state.dispatchIncoming(serverMessage, room);
    }

    /**
     * A room id of -1 is reported as "first available" in both the listener error and the log.
     */
    private void onSendToRoomError(Bundle data) {
        int roomId = CzateriaServiceProtocol.getRoomId(data);

        ConnectionState connectionState = connectionStates.get(roomId);

        if (connectionState != null) {
            OnRoomEventsListener listener = connectionState.listenerRef.get();
            if (listener != null)
                listener.onError(new Exception("Before send msg, enter to room " + (roomId != -1 ? roomId : "first available")));
        } else {
            Timber.w("Can't send msg on room = %s because no connection", roomId != -1 ? roomId : "first available");
        }
    }

    /**
     * Unlike onConnectionError, this keeps the room's connection state, so later events still
     * reach the listener.
     */
    private void onUnknownError(Bundle data) {
        Timber.d("onUnknownError");
        int roomId = CzateriaServiceProtocol.getRoomId(data);
        ConnectionState connectionState = connectionStates.get(roomId);

        if (connectionState != null) {
            OnRoomEventsListener listener = connectionState.listenerRef.get();
            if (listener != null)
                listener.onError(CzateriaServiceProtocol.getCause(data));
        }
    }

    /**
     * Tells the listener first, then removes the room's connection state, so a retry through
     * enterRoom sends a new join.
     */
    private void onConnectionError(Bundle data) {
        Timber.d("onConnectionError");
        int roomId = CzateriaServiceProtocol.getRoomId(data);
        ConnectionState connectionState = connectionStates.get(roomId);

        if (connectionState != null) {
            OnRoomEventsListener callback = connectionState.listenerRef.get();
            if (callback != null)
                callback.onError(CzateriaServiceProtocol.getCause(data));
        }

        markRoomInactive(roomId);
    }

    /**
     * Reads the message from a file when the bundle carries a path, deleting the file afterwards,
     * otherwise from inline JSON. It then updates session state, resolves waiting binders and
     * routes the message to the room listener, or handles it specially as described below.
     */
    private void onIncomingMessage(Bundle data) {

        IncomingServerMessage serverMessage;
        String jsonEventData = null;

        if (data.getString("path") != null) {
            File eventFile = new File(data.getString("path"));
            try {
                serverMessage = FileUtils.readJsonFromFile(eventFile, IncomingServerMessage.class);
            } catch (IOException e) {
                Timber.e(e);
                return;
            } finally {
                eventFile.delete();
            }
        } else {
            jsonEventData = CzateriaServiceProtocol.getData(data);
            serverMessage = Utils.gson.fromJson(jsonEventData, IncomingServerMessage.class);
        }

        int roomId = CzateriaServiceProtocol.getRoomId(data);

        // In the file case jsonEventData stays null, so the log shows "filePath" instead of the
        // payload.
        Timber.d("New message %s", jsonEventData == null ? "filePath" : jsonEventData);

        if (serverMessage != null) {

            Room room = roomsById.get(roomId);
            // A message for a room id not in roomsById is dropped here, before binders or
            // listeners see it.
            if (room != null) {
                sessionState.ifPresent((state) -> {
                    applyIncomingToState(serverMessage, room, state);
                });
            } else {
                Timber.d("Room object for id %d = null", roomId);
                return;
            }

            // Binders are resolved before the listener sees the message, for every message type
            // including username updates.
            notifyIncomingBinders(serverMessage);

            // A username message updates the content provider and skips the room listener
            // entirely.
            if (serverMessage instanceof IFSUsernameSetMessage) {
                String username = ((IFSUsernameSetMessage) serverMessage).username;

                contentProvider.updateUsername(username);
            } else {
                ConnectionState connectionState = connectionStates.get(roomId);
                if (connectionState != null) {
                    OnRoomEventsListener listener = connectionState.listenerRef.get();
                    // The server-exception handling below only runs when a live listener is
                    // registered for the room.
                    if (listener != null) {
                        if (serverMessage instanceof IFSServerExceptionMessage) {
                            // Subcode 25 triggers a session id regeneration for registered users
                            // and then a re-entry to the room; unregistered users and subcode 20
                            // get a SessionRegenerationImpossibleEvent instead; other subcodes
                            // reach the listener as ordinary messages.
                            if (((IFSServerExceptionMessage) serverMessage).subcode == 25) {
                                if (contentProvider.isRegistered()) {
                                    Timber.e("Try regenerate sessionId because server exception");
                                    contentProvider.regenerateSessionId(Constants.donosyRoom).subscribe(
                                            () -> reenterRoom(roomId, listener),
                                            Timber::e);
                                } else {
                                    EventBus.getDefault().post(new SessionRegenerationImpossibleEvent());
                                }
                            } else if (((IFSServerExceptionMessage) serverMessage).subcode == 20) {
                                EventBus.getDefault().post(new SessionRegenerationImpossibleEvent());
                            } else {
                                listener.onMessage(serverMessage);
                            }
                        } else {
                            listener.onMessage(serverMessage);
                        }
                    }
                }
            }
        }
    }

    private static void applyIncomingToState(IncomingServerMessage serverMessage, Room room, AppSessionState state) {
        state.dispatchIncoming(serverMessage, room);
    }

    /**
     * Resolves and removes, via the iterator, every binder whose matcher accepts the message; the
     * rest keep waiting. For example, with binders waiting for users a and b, a reply about b
     * resolves only the second one.
     */
    private void notifyIncomingBinders(IncomingServerMessage serverMessage) {
        List<IncomingMessageBinder> binders = incomingBinders.get(serverMessage.getClass());
        if (binders != null) {
            Iterator<IncomingMessageBinder> binderIterator = binders.iterator();
            while (binderIterator.hasNext()) {
                IncomingMessageBinder binder = binderIterator.next();
                if (binder.matcher.test(serverMessage)) {
                    binder.emitter.onSuccess(serverMessage);
                    binderIterator.remove();
                }
            }
        }
    }

    /**
     * Removes the room's connection state first, so that a later enterRoom for this id registers
     * the listener anew and sends a join, rather than only swapping the listener.
     */
    private void reenterRoom(int roomId, OnRoomEventsListener listener) throws Exception {
        markRoomInactive(roomId);
        contentProvider.joinRoom(roomsById.get(roomId), listener);
    }

    /**
     * Keeps the connection state, unlike onRoomDisconnected, and marks the room closed in the
     * session's opened rooms.
     */
    private void onRoomClosed(Bundle data) {
        int roomId = CzateriaServiceProtocol.getRoomId(data);
        ConnectionState connectionState = connectionStates.get(roomId);

        if (connectionState != null) {
            OnRoomEventsListener listener = connectionState.listenerRef.get();
            if (listener != null)
                listener.onRoomClosed();
        }

        sessionState.ifPresent((state) -> {
            removeRoomFromState(roomId, state);
        });
    }

    private static void removeRoomFromState(int roomId, AppSessionState state) {
        state.getOpenedRooms().markRoomClosed(roomId);
    }

    /**
     * The state is read before the entry is removed, so the listener can still be notified of the
     * disconnect.
     */
    private void onRoomDisconnected(Bundle data) {
        int roomId = CzateriaServiceProtocol.getRoomId(data);
        ConnectionState connectionState = connectionStates.get(roomId);

        markRoomInactive(roomId);

        if (connectionState != null) {
            OnRoomEventsListener listener = connectionState.listenerRef.get();
            if (listener != null)
                listener.onRoomDisconnected();
        }

        sessionState.ifPresent((state) -> {
            disconnectRoomInState(roomId, state);
        });
    }

    private static void disconnectRoomInState(int roomId, AppSessionState state) {
        state.leaveRoom(roomId);
    }

    private void onRoomReady(final Bundle data) {
        int roomId = CzateriaServiceProtocol.getRoomId(data);
        ConnectionState connectionState = connectionStates.get(roomId);

        if (connectionState != null) {
            final OnRoomEventsListener callback = connectionState.listenerRef.get();
            if (callback != null)
                callback.onRoomReady();
        }
    }

    /**
     * Wejscie do pokoju
     */
    final void enterRoom(final Room room, final OnRoomEventsListener listener) {
        // An existing entry only gets the new listener, with no second join. A new entry is stored
        // before the join is sent, so ready or error replies find it, and a failed send removes it
        // again through onEnterRoomError.
        Timber.d("enter: %s", room.getName());
        ConnectionState connectionState = connectionStates.get(room.getId());

        if (connectionState != null) {
            Timber.d("enter update");
            connectionState.setListener(listener);
        } else {
            Timber.d("enter new");
            connectionState = new ConnectionState(listener);
            connectionStates.put(room.getId(), connectionState);
            Timber.d("markRoomAsActive (%s) activeRooms = %d", room.getName(), connectionStates.size());
            sendMessage(CzateriaServiceProtocol.createRoomJoinMessage(room, false))
                    .subscribe(RxUtils.emptyAction, error -> onEnterRoomError(listener, room, error));
        }
    }

    /**
     * The listener's error comes first, then the entry is removed so a retry can join again.
     */
    private void onEnterRoomError(final OnRoomEventsListener listener, Room room, Throwable error) throws Exception {
        Timber.d("enter error");
        listener.onError(error);
        markRoomInactive(room.getId());
    }

    /**
     * The disconnect Completable is created before destroyed is set, so this one message is not
     * short-circuited, while every later sendMessage call is. Teardown runs only once the service
     * has accepted the message.
     */
    final void destroy() {
        Completable completable = sendMessage(CzateriaServiceProtocol.createDisconnectMessage());
        destroyed = true;
        completable.subscribe(() -> finishDestroy(null),
                error -> logDestroyError(error));
    }

    private void finishDestroy(Runnable runAfter) throws Exception {
        markServiceDisconnected();
        if (runAfter != null) runAfter.run();
    }

    /**
     * ServiceDisconnectingException is left out of the error log; it arises when the service drops
     * first and markServiceDisconnected fails the pending emitter.
     */
    private static void logDestroyError(Throwable error) throws Exception {
        TimberUtils.logErrorExcept(error, "destroyService", ServiceDisconnectingException.class);
    }

    /**
     * Clears all room connection states, but only after the service has accepted the message.
     */
    final void resetService() {
        sendMessage(CzateriaServiceProtocol.createRequestRoomsMessage())
                .subscribe(this::clearRooms, Timber::e);
    }

    public final void refreshRooms() {
        sendMessage(CzateriaServiceProtocol.createRequestStateMessage())
                .subscribe(RxUtils.emptyAction, Timber::e);
    }

    /**
     * Rejects the send before anything goes to the service: a hidden room in session state gives
     * BannedRoomException, and a room that is missing, not entered, or a session that was never
     * restored gives NoConnectedRoomException.
     */
    public final Completable sendToRoom(final OutgoingServerMessage serverMessage, Room room) {
        RoomState bannedState;
        // The assignment inside the condition fetches the room state once and, through
        // short-circuiting, only when a session exists.
        boolean banned = sessionState.isPresent()
                && (bannedState = sessionState.get().getOpenedRooms().getRoomState(room.getId())) != null
                && bannedState.hidden;

        if (banned) {
            return Completable.error(new BannedRoomException("Can't send message to room "+room.getId()+" you are baned."));
        }

        RoomState connectedState;
        boolean connected = sessionState.isPresent()
                && (connectedState = sessionState.get().getOpenedRooms().getRoomState(room.getId())) != null
                && connectedState.entered;

        if (!connected) {
            return Completable.error(new NoConnectedRoomException("Can't send message to room "+room.getId()+" you are connected?"));
        }

        // andThen updates session state only after the service has accepted the message; a failed
        // send leaves the state untouched.
        return sendMessage(CzateriaServiceProtocol.createRoomPasswordMessage(room, Utils.gson.toJson(serverMessage)))
                .andThen((CompletableSource) observer -> sendToRoomObserved(serverMessage, room, observer));
    }

    private void sendToRoomObserved(OutgoingServerMessage serverMessage, Room room, CompletableObserver observer) {
        sessionState.ifPresent((state) -> {
            applyOutgoingToRoom(serverMessage, room, state);
        });
        observer.onComplete();
    }

    private static void applyOutgoingToRoom(OutgoingServerMessage serverMessage, Room room, AppSessionState state) {
        state.dispatchOutgoing(serverMessage, room);
    }

    /**
     * True when any opened room in session state is entered; false with no session or no entered
     * room.
     */
    private boolean hasConnectedRoom() {
        if (!sessionState.isPresent())
            return false;

        for (RoomState roomState: sessionState.get().getOpenedRooms().roomStates.values()) {
            if (roomState.entered)
                return true;
        }
        return false;
    }

    /**
     * Needs at least one entered room; after a successful send the message is recorded in session
     * state with a null room.
     */
    public final Completable sendToAnyRoom(final OutgoingServerMessage serverMessage) {
        if (!hasConnectedRoom())
            return Completable.error(new NoConnectedRoomException("Can't send to any room, you are connected?"));

        return sendMessage(CzateriaServiceProtocol.createUsernameMessage(Utils.gson.toJson(serverMessage)))
                .andThen((CompletableSource) observer -> sendToAnyRoomObserved(serverMessage, observer));
    }

    private void sendToAnyRoomObserved(OutgoingServerMessage serverMessage, CompletableObserver observer) {
        sessionState.ifPresent((state) -> {
            applyOutgoingToAnyRoom(serverMessage, state);
        });

        observer.onComplete();
    }

    private static void applyOutgoingToAnyRoom(OutgoingServerMessage serverMessage, AppSessionState state) {
        state.dispatchOutgoing(serverMessage, null);
    }

    /**
     * Checks no room state before sending; after a successful send the message is recorded with a
     * null room.
     */
    public final Completable sendToServer(final OutgoingServerMessage serverMessage) {
        hasConnectedRoom();

        return sendMessage(CzateriaServiceProtocol.createUserActionMessage(Utils.gson.toJson(serverMessage)))
                .andThen((CompletableSource) observer -> sendToServerObserved(serverMessage, observer));
    }

    private void sendToServerObserved(OutgoingServerMessage serverMessage, CompletableObserver observer) {
        sessionState.ifPresent((state) -> {
            applyOutgoingToServer(serverMessage, state);
        });

        observer.onComplete();
    }

    private static void applyOutgoingToServer(OutgoingServerMessage serverMessage, AppSessionState state) {
        state.dispatchOutgoing(serverMessage, null);
    }

    /**
     * The connected-room check is skipped for subCode 14; otherwise this fails the same way as
     * sendToAnyRoom.
     */
    public final Completable sendPrivMessage(final DPrivMessage serverMessage) {
        if (!hasConnectedRoom() && serverMessage.subCode != 14)
            return Completable.error(new NoConnectedRoomException("Can't send priv message to any room, you are connected?"));

        return sendMessage(CzateriaServiceProtocol.createUserInfoMessage(Utils.gson.toJson(serverMessage)))
                .andThen((CompletableSource) observer -> sendPrivMessageObserved(serverMessage, observer));
    }

    private void sendPrivMessageObserved(DPrivMessage serverMessage, CompletableObserver observer) {
        sessionState.ifPresent((state) -> {
            applyPrivToState(serverMessage, state);
        });

        observer.onComplete();
    }

    private static void applyPrivToState(DPrivMessage serverMessage, AppSessionState state) {
        state.dispatchOutgoing(serverMessage, (Room) null);
    }

    public final void sendAppState(final AppState state) {
        sendMessage(CzateriaServiceProtocol.createStateUpdateMessage(state))
                .subscribe(RxUtils.emptyAction, Timber::e);
    }

    public final void requestStatus() {
        sendMessage(CzateriaServiceProtocol.createResetMessage())
                .subscribe(RxUtils.emptyAction, Timber::e);
    }

    /**
     * Holds the listener weakly so a room screen can be garbage collected; every reader checks the
     * referent for null.
     */
    class ConnectionState {
        private WeakReference<OnRoomEventsListener> listenerRef;

        private ConnectionState(OnRoomEventsListener listener) {
            setListener(listener);
        }

        public final void setListener(OnRoomEventsListener listener) {
            this.listenerRef = new WeakReference<>(listener);
        }
    }

    /**
     * Unregisters the conversation listener locally before telling the service about the user.
     */
    public final void closePriv(String username) {
        privListeners.remove(username.toLowerCase());
        sendMessage(CzateriaServiceProtocol.createUserStatusMessage(username))
                .subscribe(RxUtils.emptyAction, Timber::e);
    }

    /**
     * One waiting request: the Single emitter to resolve, the predicate an incoming message must
     * pass, and a tag used in the disconnect error.
     */
    class IncomingMessageBinder {
        final SingleEmitter<IncomingServerMessage> emitter;
        final Predicate<IncomingServerMessage> matcher;
        final String tag;

        private IncomingMessageBinder(SingleEmitter<IncomingServerMessage> emitter, Predicate<IncomingServerMessage> matcher, String tag) {
            this.emitter = emitter;
            this.matcher = matcher;
            this.tag = tag;
        }
    }

    /**
     * Sends a friend lookup through sendToAnyRoom, waits for the matching
     * IFSShowFriendAndEnemyMessage, then maps its room keys to Room objects from the given rooms
     * data. It fails without an entered room, and fails with ServiceDisconnectingException if the
     * service drops while waiting.
     */
    public final Single<Set<Room>> getUserRooms(String username) {
        return Single.just(contentProvider.rd)
                .flatMap((Function<RoomsData, SingleSource<? extends Set<Room>>>) roomsData -> findFriendRooms(username, roomsData));
    }

    private SingleSource findFriendRooms(String username, RoomsData roomsData) throws Exception {
        return Single.create((SingleOnSubscribe<Object>) emitter -> requestFriendList(username, emitter))
                .flatMap((Function) (Function<IncomingServerMessage, SingleSource>)
                        serverMessage -> collectFriendRooms(roomsData, serverMessage));
    }

    /**
     * The binder is registered only after the service has accepted the request, and a failed send
     * fails the Single directly.
     */
    private void requestFriendList(String username, SingleEmitter emitter) throws Exception {
        sendToAnyRoom(new OTSShowFriendMessage(username))
                .subscribe(() -> awaitFriendList(emitter, username),
                        emitter::onError);
    }

    private void awaitFriendList(SingleEmitter emitter, String username) throws Exception {
        Predicate<IncomingServerMessage> matcher = serverMessage -> isFriendMatch(username, serverMessage);

        List<IncomingMessageBinder> binderList = this.incomingBinders.get(IFSShowFriendAndEnemyMessage.class);
        if (binderList == null) {
            binderList = new ArrayList<>();
            this.incomingBinders.put(IFSShowFriendAndEnemyMessage.class, binderList);
        }
        binderList.add(new IncomingMessageBinder(emitter, matcher, "getUserRooms"));
    }

    /**
     * Checks only the first entry of the reply, ignoring case, so a reply about another user
     * leaves this binder waiting.
     */
    private static boolean isFriendMatch(String username, IncomingServerMessage message) {
        return ((IFSShowFriendAndEnemyMessage) message).entries.get(0).username.equalsIgnoreCase(username);
    }

    /**
     * Keys with no room in roomsByKeyId are skipped, and the set drops duplicates. For example,
     * keys k1, k2 and k9 with k9 unknown give a set of two rooms.
     */
    private static SingleSource collectFriendRooms(RoomsData roomsData, IncomingServerMessage serverMessage) throws Exception {
        Collection<String> friendIds = ((IFSShowFriendAndEnemyMessage) serverMessage).entries.get(0).getRoomKeys();

        Set<Room> rooms = new HashSet<>(friendIds.size());
        for (String friendId: friendIds) {
            Room room = roomsData.roomsByKeyId.get(friendId);
            if (room != null)
                rooms.add(room);
        }

        return Single.just(rooms);
    }

    /**
     * Chooses an add or remove update for the user's list, passing the ignorelist flag and subcode
     * through; it goes through sendToAnyRoom, so it needs an entered room.
     */
    public final Completable updateDatabase(String username, int subcode, boolean add, boolean ignorelist) {
        if (add)
            return sendToAnyRoom(OTSDatabaseUpdateMessage.addToList(username, ignorelist, subcode));
        else
            return sendToAnyRoom(OTSDatabaseUpdateMessage.removeFromList(username, ignorelist, subcode));
    }
}
