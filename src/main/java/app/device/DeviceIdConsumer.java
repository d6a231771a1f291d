package app.device;

import org.greenrobot.eventbus.EventBus;

import app.chat.bridge.SessionManager;
import app.chat.bridge.UserPreferences;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;
import pl.obsalix.czateria.backend.event.ActiveCredentialsUpdateEvent;
import pl.obsalix.czateria.backend.event.RoomsGroupsListUpdateEvent;
import pl.obsalix.czateria.backend.event.RoomsListUpdateEvent;

/**
 * Last step of setting the credentials, once the device id is known: the user's preferences are
 * loaded, the favourite rooms follow them, and the groups, the favourites' rooms and the new
 * credentials are posted before the login completes. A failure clears the credentials written
 * at the start, so a failed login leaves no half-set session (as the old generation's
 * CzateriaContentProvider.setActiveCredentials does).
 */
public final class DeviceIdConsumer implements io.reactivex.functions.Consumer<String> {
    public final SessionManager sessionManager;
    public final io.reactivex.CompletableEmitter emitter;

    public DeviceIdConsumer(SessionManager sessionManager, io.reactivex.CompletableEmitter emitter) {
        this.sessionManager = sessionManager;
        this.emitter = emitter;
    }

    @Override
    public void accept(String deviceId) {
        sessionManager.loadPreferenceIds().subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver<>(preferences -> {
            RoomsCatalog rooms = sessionManager.roomsGroups;
            if (rooms != null) {
                rooms.updateFavourites((UserPreferences) preferences);
                EventBus.getDefault().postSticky(new RoomsGroupsListUpdateEvent(rooms.getGroups()));
                EventBus.getDefault().post(new RoomsListUpdateEvent(rooms.getRoomsInGroup(RoomsGroup.FAVOURITES), RoomsGroup.FAVOURITES));
            }
            EventBus.getDefault().postSticky(new ActiveCredentialsUpdateEvent());
            emitter.onComplete();
        }, error -> {
            sessionManager.appState.clearState(false);
            emitter.onError((Throwable) error);
        }));
    }
}
