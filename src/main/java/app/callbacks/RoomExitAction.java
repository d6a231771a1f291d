package app.callbacks;

import android.content.Intent;

import java.util.HashSet;

import app.connector.Connector;
import app.deferred.Deferred;
import app.deferred.LazyProvider;
import io.reactivex.functions.Action;
import app.login.LoginFragment;

/**
 * In onAvailable, target is a PendingRegistration, state is the Connector.Listener and room is the
 * room name. In run, target is a LoginFragment, state is the login and room carries the session
 * id.
 */
public final class RoomExitAction implements Deferred.Handler, Action {
    public final String room;
    public final Object target;
    public final Object state;

    public RoomExitAction(Object obj, String str, Object obj2) {
        target = obj;
        this.room = str;
        state = obj2;
    }

    @Override
    public final void onAvailable(LazyProvider lazyProvider) {
        ConnectorHolder.PendingRegistration registration = (ConnectorHolder.PendingRegistration) target;
        // A registration closed before the connector arrived is never registered.
        if (registration.handle == ConnectorHolder.PendingRegistration.CLOSED) {
            return;
        }
        Connector.Registration handle = registration.handle = ((Connector) lazyProvider.get()).register(this.room, (Connector.Listener) state);
        // Hand over events collected before the connector became available.
        synchronized (registration) {
            if (!registration.pendingEvents.isEmpty()) {
                // Events gathered under the lock are handed over in one call, and the set is then
                // replaced so they are not registered twice.
                handle.registerEvents(registration.pendingEvents);
                registration.pendingEvents = new HashSet<>();
            }
        }
    }

    /**
     * Finishes with result code 88, carrying the room, session id and login extras.
     */
    @Override
    public final void run() {
        ((LoginFragment) target).getActivity().setResult(88, new Intent().putExtra("room", ((LoginFragment) target).room).putExtra("sessionId", this.room).putExtra("login", (String) state));
        ((LoginFragment) target).getActivity().finish();
    }
}
