package pl.obsalix.czateria.backend.service;

import app.chat.bridge.ServiceClient;

public final class RoomServiceState extends ChatServiceBase {

    public bn.a_2<ChatServiceHandler> serviceHolder;

    /**
     * Events posted to this state are discarded.
     */
    @Override
    public final void postEvent(Object event) {
    }

    @Override
    public final bn.a_2<ServiceClient> getApiHolder() {
        // Unchecked cast of the shared static holder.
        return (bn.a_2<ServiceClient>) bn.a_2.b;
    }

    @Override
    public final bn.a_2<ChatServiceHandler> getServiceHolder() {
        return serviceHolder;
    }
}
