/*
 * Keeps the base AppStateManager behaviour unchanged and only adds a distinct type, separate from
 * GuestAppStateManager.
 */
package pl.obsalix.czateria.backend.state.app;

import app.chat.bridge.ServiceClient;

public final class PrimaryAppStateManager extends AppStateManager {
    public PrimaryAppStateManager(PrefsAppState prefs, ServiceClient serverChannel) {
        super(prefs, serverChannel);
    }
}
