package app.session;

import org.greenrobot.eventbus.EventBus;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.response.MapResponse;
import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.comp.main.event.SessionRegenerationImpossibleEvent;
import timber.log.Timber;

/**
 * Logs a registered user in again with the stored nick and password (no captcha) to get a new
 * session id, as the old generation's CzateriaContentProvider.regenerateSessionId does. The
 * response's data "0" becomes the session id of the app state; without it the regeneration fails
 * and SessionRegenerationImpossibleEvent tells the UI. Subscribed on the main thread.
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
                .subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver<>(response -> {
                    MapResponse loginResponse = (MapResponse) response;
                    String sessionId = loginResponse.getValue("0");
                    if (sessionId != null) {
                        Timber.d("updateSessionId setSessionId = %s", sessionId);
                        AppState.Builder builder = new AppState.Builder();
                        builder.sessionId = sessionId;
                        sessionManager.appState.applyState(builder.build());
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Exception("Can't regenerate sessionId because null, response = "
                                + AppUtils.gson.toJson(loginResponse)));
                        EventBus.getDefault().post(new SessionRegenerationImpossibleEvent());
                    }
                }, emitter::onError));
    }
}
