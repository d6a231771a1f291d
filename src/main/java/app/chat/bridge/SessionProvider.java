package app.chat.bridge;

import app.api.ApiClient;
import pl.obsalix.czateria.backend.state.app.AppStateManager;

/**
 * Holds the logged user's preferences (session) once they are loaded. createSessionSource hands
 * the loaded ones on, or loads them through PreferencesLoader (ids, then values, from the
 * server for a registered user; defaults for a guest); the result is delivered on the main thread.
 * SessionManager.logout drops them.
 */
public final class SessionProvider {
    public final SessionManager manager;
    public final AppStateManager appState;
    public final ApiClient config = ApiClient.getInstance();
    public UserPreferences session;

    public SessionProvider(SessionManager manager, AppStateManager appState) {
        this.manager = manager;
        this.appState = appState;
    }

    public final io.reactivex.internal.operators.single.SingleObserveOn createSessionSource(boolean retryOnFailure) {
        io.reactivex.Single source = session != null
                ? io.reactivex.Single.just(session)
                : new io.reactivex.internal.operators.single.SingleCreate<>(new PreferencesLoader(this, retryOnFailure));
        return new io.reactivex.internal.operators.single.SingleObserveOn<>(source, io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
