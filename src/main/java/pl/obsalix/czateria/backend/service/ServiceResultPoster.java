package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

/**
 * Moves the completion handling onto the service's handler through post, so FailureNotifier never
 * runs on the completing thread. The future is the connect's.
 */
public final class ServiceResultPoster implements ChannelFutureListener {
    public final ChatServiceHandler service;
    public final ValueConsumer consumer;
    public final RoomConnection connection;

    public ServiceResultPoster(ChatServiceHandler service, ValueConsumer consumer, RoomConnection connection) {
        this.service = service;
        this.consumer = consumer;
        this.connection = connection;
    }
    @Override
    public final void operationComplete(ChannelFuture future) {
        service.post(new FailureNotifier(service, future, consumer, connection));
    }
}
