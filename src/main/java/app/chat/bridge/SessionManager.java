/*
 * Central session object: it owns the client for the background chat service, the app state
 * manager, the ObjectBox store and the preferences provider, and most public methods insist on the
 * main thread. Service work is sent as an Android Message whose what code selects the operation,
 * with any data in a Bundle, and ServiceClient.sendRequest turns it into a Completable. Login and
 * preference calls go through the HTTP API on the IO scheduler, with results on the main thread.
 * State changes are announced on the default EventBus, often as sticky events so late subscribers
 * still see the latest value.
 */
package app.chat.bridge;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;

import androidx.appcompat.widget.i0_2;

import app.api.ApiClient;
import app.callbacks.RoomEnterCallback;
import app.callbacks.ServiceDestroyedAction;
import app.callbacks.LogCallback;
import app.listeners.CallbackAdapter;
import app.location.LocationUtils;
import priv.ChannelIdUtils;
import pl.obsalix.czateria.backend.event.ActiveCredentialsUpdateEvent;
import app.result.RoomsDataEvent;
import pl.obsalix.czateria.backend.event.RoomsListUpdateEvent;
import pl.obsalix.czateria.backend.event.RoomsGroupsListUpdateEvent;
import rooms.RoomListener;
import app.session.SessionRegenerator;
import app.settings2.Settings2;
import io.reactivex.internal.functions.Functions;
import android.text.TextUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;
import pl.obsalix.czateria.backend.objectbox.ObjectBoxRepository;
import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.backend.state.app.AppStateManager;
import pl.obsalix.czateria.backend.state.app.PrefsAppState;
import pl.obsalix.czateria.exception.NoConnectedRoomException;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public final class SessionManager {

    /**
     * Read by UserPreferences.savePreference; it must point at the live manager before any
     * preference is saved, or that call throws a NullPointerException.
     */
    public static SessionManager instance;
    /**
     * Null until onRoomsLoaded runs; logout checks it before touching favourites.
     */
    public RoomsCatalog roomsGroups;
    public final ApiClient backend = ApiClient.getInstance();
    public final ServiceClient service;
    public final AppStateManager appState;
    public final ObjectBoxRepository objectBox;
    public final SessionProvider preferencesLoader;

    /**
     * The service client is built first because AppStateManager takes it, and the preferences
     * provider needs the finished state manager.
     */
    public SessionManager(CzateriaApplication application) {
        service = new ServiceClient(application, this);
        appState = new AppStateManager(new PrefsAppState(application), service);
        objectBox = new ObjectBoxRepository(application);
        preferencesLoader = new SessionProvider(this, appState);
    }

    public final void disconnect() {
        AppUtils.checkMainThread();
        ServiceClient serviceClient = service;
        Timber.i("service connection destroy");
        // Code 2 asks the service to shut down. isStopped is set before subscribing; on completion
        // ServiceDestroyedAction runs, while errors go to LogCallback.
        io.reactivex.Completable request = serviceClient.sendRequest(Message.obtain(null, 2, 0, 0));
        serviceClient.isStopped = true;
        ServiceDestroyedAction onDestroyed = new ServiceDestroyedAction(serviceClient);
        LogCallback onError = new LogCallback(2);
        request.subscribe(new io.reactivex.internal.observers.CallbackCompletableObserver(onError, onDestroyed));
    }

    public final void enterRoom(Room room, RoomListener listener) {
        AppUtils.checkMainThread();
        ServiceClient serviceClient = service;
        Timber.Forest log = Timber.Forest;
        log.i("enter to room: %d %s", room.getId(), room.getName());
        SparseArray<ServiceClient.RoomListenerHolder> activeRooms = serviceClient.activeRooms;
        ServiceClient.RoomListenerHolder existingEntry = activeRooms.get(room.getId());
        // A room already tracked only gets its new listener; no enter message is sent again.
        if (existingEntry != null) {
            log.i("enter - update: %d %s", room.getId(), room.getName());
            existingEntry.listener = new WeakReference<>(listener);
            return;
        }
        log.i("enter - new: %d %s", room.getId(), room.getName());
        int roomId = room.getId();
        // Registered before the message is sent, so a repeat call while the request is pending
        // takes the update branch. The holder keeps the listener only weakly, so it alone does not
        // stop it being collected.
        ServiceClient.RoomListenerHolder newEntry = serviceClient.new RoomListenerHolder();
        newEntry.listener = new WeakReference<>(listener);
        activeRooms.put(roomId, newEntry);
        log.d("markRoomAsActive (%s) activeRooms = %d", room.getName(), activeRooms.size());
        Message message = Message.obtain(null, 0, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", room.getId());
        bundle.putBoolean("isHidden", false);
        message.setData(bundle);
        // Completion needs no action; failures go to RoomEnterCallback with the room and listener.
        serviceClient.sendRequest(message).subscribe(Functions.EMPTY_ACTION, new RoomEnterCallback(serviceClient, room, listener));
    }

    public final void onRoomsLoaded(RoomsGroupResponse[] responses, UserPreferences userPreferences) {
        roomsGroups = new RoomsCatalog(responses, userPreferences);
        // Sticky, so subscribers registering after the load still get the catalog.
        EventBus.getDefault().postSticky(new RoomsDataEvent(4, roomsGroups, null));
    }

    public final String getUsername() {
        AppUtils.checkMainThread();
        return appState.state.getUsername();
    }

    /**
     * Loads currently logged user preferences.
     */
    public final io.reactivex.internal.operators.single.SingleObserveOn loadPreferenceIds() {
        AppUtils.checkMainThread();
        return preferencesLoader.createSessionSource(true);
    }

    public final boolean isRegistered() {
        AppUtils.checkMainThread();
        // Registered means the stored state has a password; the state must be non-null here.
        return appState.state.hasPassword();
    }

    public final boolean isCurrentUser(String nick) {
        AppUtils.checkMainThread();
        String username = getUsername();
        // A null nick is never the current user.
        return nick != null && nick.equals(username);
    }

    public final io.reactivex.internal.operators.single.SingleObserveOn login(String nick, String option, Room room, String login, String password, Integer code) {
        boolean withCredentials;
        AppUtils.checkMainThread();
        // Credentials are used only when both are present, e.g. login set but password null gives
        // false.
        if (login != null && password != null) {
            withCredentials = true;
        } else {
            withCredentials = false;
        }
        AppUtils.checkMainThread();
        // room must be non-null; its name and id are sent along with the fixed arguments.
        io.reactivex.Single loginSource = backend.api.login(login, password, withCredentials, nick, option, room.getName(), room.getId(), "eeeee", code, 23020522)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        return new io.reactivex.internal.operators.single.SingleObserveOn<>(loginSource, io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public final void logout(boolean clearState) {
        AppUtils.checkMainThread();
        // Local data and state are cleared and cached preferences dropped before the events go
        // out, so listeners already see the logged-out state.
        objectBox.boxStore.removeAllObjects();
        appState.clearState(clearState);
        preferencesLoader.session = null;
        EventBus.getDefault().postSticky(new ActiveCredentialsUpdateEvent());
        if (roomsGroups != null) {
            // Groups and the favourites list are re-posted after clearFavourites so room lists
            // refresh.
            roomsGroups.clearFavourites();
            EventBus.getDefault().postSticky(new RoomsGroupsListUpdateEvent(roomsGroups.getGroups()));
            RoomsGroup group;
            EventBus.getDefault().post(new RoomsListUpdateEvent(roomsGroups.getRoomsInGroup(group = RoomsGroup.FAVOURITES), group));
        }
        ServiceClient serviceClient = service;
        // Code 12 tells the service about the logout, only after all local cleanup.
        io.reactivex.Completable request = serviceClient.sendRequest(Message.obtain(null, 12, 0, 0));
        CallbackAdapter onLoggedOut = new CallbackAdapter(3, serviceClient);
        i0_2 onError = new i0_2(7);
        request.subscribe(new io.reactivex.internal.observers.CallbackCompletableObserver(onError, onLoggedOut));
    }

    public final io.reactivex.Completable regenerateSessionId(Room room) {
        Timber.i("regenerateSessionId");
        // No main-thread check here beyond the one inside isRegistered. An unregistered user gets
        // an error Completable, not a thrown exception.
        if (!isRegistered()) {
            return new io.reactivex.internal.operators.completable.CompletableError(new Exception("Can't regenerate because not registered user"));
        }
        AppState credentials = appState.state;

        // The regenerator gets the state object as it is now. The work starts only on
        // subscription, and its result is delivered on the main thread.
        SessionRegenerator regenerator = new SessionRegenerator(this, credentials, room);

        return new io.reactivex.internal.operators.completable.CompletableObserveOn(new io.reactivex.internal.operators.completable.CompletableCreate(regenerator), io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public final io.reactivex.Completable sendPrivateMessage(ChannelIdUtils privMessage) {
        ServiceClient serviceClient;
        AppUtils.checkMainThread();
        serviceClient = service;
        // Sending needs a connected room unless the message type is 14. The message goes as JSON
        // under data with code 8, and PrivMessageSentAction runs only after the service completes.
        if (serviceClient.hasConnectedRoom() || privMessage.getType() == 14) {
            String data = AppUtils.gson.toJson(privMessage);
            Message obtain = Message.obtain(null, 8, 0, 0);
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            obtain.setData(bundle);
            return serviceClient.sendRequest(obtain).andThen(new PrivMessageSentAction(serviceClient, privMessage));
        }
        return new io.reactivex.internal.operators.completable.CompletableError(new NoConnectedRoomException("Can't send priv message to any room, you are connected?"));
    }

    public final io.reactivex.internal.operators.completable.CompletableCreate setActiveCredentials(String username, String sessionId, String password, String createdDate,
                                             long loginTimestamp, Context context) {
        AppUtils.checkMainThread();
        Timber.i("setActiveCredentials, username: %s, loginTimestamp: %s", username, loginTimestamp);
        // A non-null session id means a user is logged in. The check throws at call time, while
        // the credential work itself waits for subscription.
        if (appState.state.getSessionId() != null) {
            throw new IllegalStateException("Active credentials already set, logout first");
        }
        return new io.reactivex.internal.operators.completable.CompletableCreate(new CredentialsSetter(this, username, sessionId, createdDate, password, loginTimestamp, context));
    }

    public final io.reactivex.Completable updateAvatar(File file, String avatarId) {
        AppUtils.checkMainThread();
        // At least one is required: a null file together with a null or empty id fails. avatarId
        // is added whenever non-null, so with a file an empty id is still sent.
        if (file == null && TextUtils.isEmpty(avatarId)) {
            return new io.reactivex.internal.operators.completable.CompletableError(new IllegalArgumentException("avatarFile or avatarId mus be specified"));
        }
        Message obtain = Message.obtain(null, 13, 0, 0);
        Bundle bundle = new Bundle();
        if (file != null) {
            bundle.putString("path", file.getAbsolutePath());
        }
        if (avatarId != null) {
            bundle.putString("avatarId", avatarId);
        }
        obtain.setData(bundle);
        return service.sendRequest(obtain);
    }

    public final void updatePassword(String password) {
        // The builder holds only the password, and no main-thread check is made; the sticky event
        // lets credential views refresh.
        AppState.Builder builder = new AppState.Builder();
        builder.password = password;
        AppState credentials = builder.build();
        appState.applyState(credentials);
        EventBus.getDefault().postSticky(new ActiveCredentialsUpdateEvent());
        Timber.i("Active credentials password update successfully");
    }

    public final io.reactivex.Completable updateUserLocation(Location location) {
        int latitude;
        int longitude;
        AppUtils.checkMainThread();
        // Rounded to a tenth of a degree and kept in micro-degrees
        if (location != null) {
            // E.g. 52.2297 becomes 522.297, rounds to 522, then 52200000, i.e. 52.2 degrees. The
            // largest value, 180 degrees, is 180000000 and fits in an int. A null location gives
            // 0.
            latitude = (int) (Math.round(location.getLatitude() * 10.0) * 100000L);
        } else {
            latitude = 0;
        }
        if (location != null) {
            longitude = (int) (Math.round(location.getLongitude() * 10.0) * 100000L);
        } else {
            longitude = 0;
        }
        // Old values are read only for the log line.
        Object[] objArr = {Settings2.remoteConfig.getInt("lat", Settings2.instance.screens), Settings2.remoteConfig.getInt("lon", Settings2.instance.unreadCount), latitude, longitude};
        Timber.d("updateUserLocation, old: (%d, %d), new: (%d, %d)", objArr);
        // Each coordinate is kept three ways: in the Settings2 instance field, in the remote
        // config entry and in the field holding degrees. Code 15 then tells the service.
        Settings2.instance.screens = latitude;
        Settings2.remoteConfig.putInt(latitude, "lat");
        Settings2.instance.fontScale = (float) LocationUtils.microDegreesToDegrees(latitude);
        Settings2.instance.unreadCount = longitude;
        Settings2.remoteConfig.putInt(longitude, "lon");
        Settings2.instance.fontScaleBase = (float) LocationUtils.microDegreesToDegrees(longitude);
        return service.sendRequest(Message.obtain(null, 15, 0, 0));
    }
}
