package pl.obsalix.czateria.backend.state.app;

import pl.obsalix.czateria.backend.CzateriaServiceConnection;
import pl.obsalix.czateria.util.optional.Optional;

import timber.log.Timber;

public class StateManager {

    public AppState state;

    final AppStatePrefs prefs;

    final CzateriaServiceConnection connection;

    StateManager(final AppStatePrefs prefs,
           final CzateriaServiceConnection connection) {
        this.prefs = prefs;
        this.connection = connection;
        this.state = createInitialState();
    }

    /**
     * update existing state. every single field of source state is null will be ignored
     *
     * @param newState new state to assign
     */
    public final void updateState(final AppState newState) {
        this.state.applyUpdate(newState, new Optional<>(prefs), new Optional<>(connection));
    }

    public final void clear() {
        if (prefs != null) {
            prefs.clearPrefs();
        }

        Timber.e("StateManager before clear username = %s, sessionId = %s", this.state.getUsername(), this.state.getSessionId());
        this.state = createInitialState();
        Timber.e("StateManager after clear username = %s, sessionId = %s", this.state.getUsername(), this.state.getSessionId());

        if (connection != null) {
            // requestStatus will be executed only if connection is not null
            connection.requestStatus();
        }
    }

    private AppState createInitialState() {
        final AppState.Builder builder = new AppState.Builder();

        return (prefs != null ? builder.loadFrom(prefs) : builder.loadDefaults()).build();
    }

}
