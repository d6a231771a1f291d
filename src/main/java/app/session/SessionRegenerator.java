package app.session;

import app.callbacks.ResponseCallback;
import app.chat.bridge.SessionManager;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.state.app.AppState;

/**
 * Logs a registered user in again with the stored nick and password (no captcha) to get a new
 * session id, as the old generation's CzateriaContentProvider.regenerateSessionId does;
 * ResponseCallback(2) takes the response: its data "0" becomes the session id of the app state,
 * without it the regeneration fails and SessionRegenerationImpossibleEvent tells the UI.
 */
public final class SessionRegenerator implements io.reactivex.CompletableOnSubscribe {
    public final SessionManager sessionManager;
    public final AppState credentials;
    public final Room room;

    public SessionRegenerator(SessionManager sessionManager, AppState credentials, Room room) {
        this.sessionManager = sessionManager;
        this.credentials = credentials;
        this.room = room;
    }

    @Override
    public final void subscribe(io.reactivex.CompletableEmitter emitter) {
        sessionManager.login(credentials.getUsername(), credentials.getPassword(), room, null, null, null)
                .subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver<>(new ResponseCallback(2, sessionManager, emitter), emitter::onError));
    }
}
