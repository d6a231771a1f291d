package pl.obsalix.czateria.backend.service;

import pl.obsalix.czateria.backend.api.pojo.Room;

public final class SslHandshakeListener implements io.netty.util.concurrent.GenericFutureListener {
    public final SslChannelInitializer connectionHandler;

    public SslHandshakeListener(SslChannelInitializer connectionHandler) {
        this.connectionHandler = connectionHandler;
    }

    /**
     * Only logs the handshake outcome with the room id and changes no connection state.
     */
    @Override public final void operationComplete(io.netty.util.concurrent.Future finished) {
        Room room = connectionHandler.roomConnection.room;
        if (finished.isSuccess()) {

            so.a_2.a.f("SSL handshake successful on room " + room.getId());
        } else {
            Throwable cause = finished.cause();
            so.a_2.a.h(cause, "SSL handshake failure on room " + room.getId());
        }
    }
}
