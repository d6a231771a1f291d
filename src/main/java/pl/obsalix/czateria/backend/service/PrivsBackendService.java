/*
 * A ChatServiceBase for priv traffic. It registers a kind-0 BackendResultConsumer for response
 * 4007, so open priv rooms get recorded, and it posts events to the default EventBus. It has no
 * service handler holder and serves the ServiceClient holder from updates, which is null until
 * assigned.
 */
package pl.obsalix.czateria.backend.service;

import holders.ValueHolder;
import app.chat.bridge.ServiceClient;
import org.greenrobot.eventbus.EventBus;

public final class PrivsBackendService extends ChatServiceBase {
    public ValueHolder<ServiceClient> updates;

    public PrivsBackendService() {
        registerResponseHandler(4007,
                new BackendResultConsumer(this, 0));
    }

    @Override public final ValueHolder<ChatServiceHandler> getServiceHolder() {
        // An unchecked cast of the shared empty holder; no ChatServiceHandler is ever supplied
        // through it.
        return (ValueHolder<ChatServiceHandler>) ValueHolder.EMPTY;
    }
    @Override public final void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    @Override public final ValueHolder<ServiceClient> getApiHolder() {
        return updates;
    }

    /** The avatar of the user of an open priv, null while no priv with him is open. */
    public final String getAvatarId(String nick) {
        PrivState privState = getOpenedPrivsState().getPrivState(nick);
        return privState == null ? null : privState.getAvatarId();
    }
}
