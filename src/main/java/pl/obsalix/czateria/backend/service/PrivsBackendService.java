package pl.obsalix.czateria.backend.service;

import app.chat.bridge.ServiceClient;
import org.greenrobot.eventbus.EventBus;

public final class PrivsBackendService extends ChatServiceBase {
    /**
     * Returned as-is by getApiHolder and null until assigned.
     */
    public bn.a_2<ServiceClient> updates;

    public PrivsBackendService() {
        // 4007 responses update the opened priv room through BackendResultConsumer kind 0.
        registerResponseHandler(4007,
                new BackendResultConsumer(this, 0));
    }

    @Override public final bn.a_2<ChatServiceHandler> getServiceHolder() {
        return (bn.a_2<ChatServiceHandler>) bn.a_2.b;
    }
    @Override public final void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    @Override public final bn.a_2<ServiceClient> getApiHolder() {
        return updates;
    }
}
