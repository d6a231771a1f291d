/*
 * A ChatServiceBase variant with no event delivery and no API client. postEvent discards events,
 * getApiHolder returns the shared empty holder, and serviceHolder stays null until assigned.
 */
package pl.obsalix.czateria.backend.service;

import holders.ValueHolder;
import app.chat.bridge.ServiceClient;

public final class RoomServiceState extends ChatServiceBase {

    public ValueHolder<ChatServiceHandler> serviceHolder;

    @Override
    public final void postEvent(Object event) {
    }

    @Override
    public final ValueHolder<ServiceClient> getApiHolder() {
        return (ValueHolder<ServiceClient>) ValueHolder.EMPTY;
    }

    @Override
    public final ValueHolder<ChatServiceHandler> getServiceHolder() {
        return serviceHolder;
    }
}
