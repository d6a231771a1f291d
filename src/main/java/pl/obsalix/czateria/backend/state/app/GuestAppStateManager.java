/*
 * Keeps the base AppStateManager behaviour unchanged and only adds a distinct type, separate from
 * PrimaryAppStateManager.
 */
package pl.obsalix.czateria.backend.state.app;

import app.chat.bridge.ServiceClient;

public final class GuestAppStateManager extends AppStateManager {
    public GuestAppStateManager(PrefsAppState prefs, ServiceClient serverChannel) {
        super(prefs, serverChannel);
    }
}
