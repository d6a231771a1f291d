package pl.obsalix.czateria.backend.state.app;

/**
 * State manager without preferences and without a service connection.
 */
@SuppressWarnings("WeakerAccess")
public class ServiceSideStateManager extends StateManager {

    public ServiceSideStateManager() {
        super(null, null);
    }

}
