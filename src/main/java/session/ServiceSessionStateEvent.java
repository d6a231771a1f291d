package session;

import pl.obsalix.czateria.backend.service.PrivsBackendService;

/**
 * Posted sticky when the app has restored the chat state the service sent (2006); screens read the
 * rooms, privs, friends and own card from it.
 */
public final class ServiceSessionStateEvent {
    public final PrivsBackendService service;
    /** The failure of the session, read by FriendEnemyFragment; no poster sets one yet. */
    public Throwable error;

    public ServiceSessionStateEvent(PrivsBackendService service) {
        this.service = service;
    }
}
