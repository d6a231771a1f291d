/*
 * App-side session state that posts events to the default EventBus and offers the public
 * serviceConnection field as its service connection, never a client connection. The constructor
 * registers a bundle handler that records opened private rooms. The send methods check the main
 * thread and then require serviceConnection to hold a value.
 */
package pl.obsalix.czateria.backend.service;

import android.os.Bundle;

import io.reactivex.Completable;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.backend.CzateriaServiceConnection;
import pl.obsalix.czateria.backend.CzateriaServiceProtocol;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.util.optional.Optional;

public class AppSessionState extends SessionState {
    /**
     * Assigned from outside this class. It must hold a connection before either send method runs,
     * because both call get() on it.
     */
    public Optional<CzateriaServiceConnection> serviceConnection;

    public AppSessionState() {
        // Bundles tagged 4007 are routed to handlePrivFromBundle.
        registerBundleHandler(4007, this::handlePrivFromBundle);
    }

    @Override
    final void postEvent(Object message) {
        EventBus.getDefault().post(message);
    }

    @Override
    final Optional<CzateriaClientConnection> getClientConnection() {
        return Optional.empty();
    }

    @Override
    final Optional<CzateriaServiceConnection> getServiceConnection() {
        return serviceConnection;
    }

    private void handlePrivFromBundle(Bundle bundle) {
        // Adds the room decoded from the bundle, together with the bundle's "username" string, to
        // openedPrivs.
        openedPrivs.add(CzateriaServiceProtocol.getDataAs(bundle, Room.class), bundle.getString("username"));
    }

    /**
     * Differs from sendPrivateMessage only in passing true instead of false as the third argument
     * to updateDatabase.
     */
    public final Completable sendRoomMessage(String message, int roomId, boolean flag) {
        Utils.checkMainThread();
        return serviceConnection.get().updateDatabase(message, roomId, true, flag);
    }

    public final Completable sendPrivateMessage(String message, int roomId, boolean flag) {
        Utils.checkMainThread();
        return serviceConnection.get().updateDatabase(message, roomId, false, flag);
    }
}
