/*
 * Checks a Netty channel future when run. On failure it passes the cause to the callback first and
 * then releases the room. On success it does nothing.
 */
package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;

public final class FailureNotifier implements Runnable {
    public final ChatServiceHandler service;
    public final io.netty.channel.ChannelFuture future;
    public final ValueConsumer callback;
    public final RoomConnection room;

    public FailureNotifier(ChatServiceHandler service, io.netty.channel.ChannelFuture future, ValueConsumer callback, RoomConnection room) {
        this.service = service;
        this.future = future;
        this.callback = callback;
        this.room = room;
    }

    @Override
    public final void run() {
        io.netty.util.concurrent.Future result = future;
        // Must run only after the future is done. Netty's isSuccess is false while the future is
        // still pending, so an early run would report a null cause and release the room.
        if (!result.isSuccess()) {
            Throwable ex = result.cause();
            callback.accept(ex);
            service.releaseRoom(room, false, true, false);
        }
    }
}
