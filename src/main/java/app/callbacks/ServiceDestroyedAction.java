package app.callbacks;

import app.chat.bridge.ServiceClient;

/**
 * Runs once the service has taken the destroy request (code 2): the app side then lets the
 * service go, as when the service itself disconnects.
 */
public final class ServiceDestroyedAction implements io.reactivex.functions.Action {
    public final ServiceClient client;

    public ServiceDestroyedAction(ServiceClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.disconnect();
    }
}
