package app.callbacks;

import app.chat.bridge.SessionManager;
import pl.obsalix.czateria.backend.state.app.AppState;

/**
 * A newly resolved device id (ANDROID_ID, or the advertising id or a random one) is stored in the
 * app state before it is passed on; a stored id does not come through here.
 */
public final class DeviceIdMapper implements io.reactivex.functions.Function<String, String> {
    public final SessionManager sessionManager;

    public DeviceIdMapper(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public String apply(String deviceId) {
        AppState.Builder builder = new AppState.Builder();
        builder.deviceId = deviceId;
        sessionManager.appState.applyState(builder.build());
        return deviceId;
    }
}
