/*
 * Listens on the TLS handshake future and logs, naming the room id, either success at info level
 * or the failure cause at error level. It only logs; it neither closes the channel nor retries.
 */
package pl.obsalix.czateria.backend.service;

import pl.obsalix.czateria.backend.api.pojo.Room;
import timber.log.Timber;

public final class SslHandshakeListener implements io.netty.util.concurrent.GenericFutureListener {
    public final SslChannelInitializer connectionHandler;

    public SslHandshakeListener(SslChannelInitializer connectionHandler) {
        this.connectionHandler = connectionHandler;
    }

    @Override public final void operationComplete(io.netty.util.concurrent.Future finished) {
        Room room = connectionHandler.roomConnection.room;
        if (finished.isSuccess()) {

            Timber.i("SSL handshake successful on room " + room.getId());
        } else {
            Throwable cause = finished.cause();
            Timber.e(cause, "SSL handshake failure on room " + room.getId());
        }
    }
}
