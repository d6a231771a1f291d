/*
 * Sets up each new room socket by building its handler chain from the owning RoomConnection. A TLS
 * handler is made from the shared SslContext for the connection's host and the room's port, and
 * HandshakeListener receives its handshake result. The codec and the event handler are inner
 * classes, so fresh instances bound to this connection are created here for every channel.
 */
package pl.obsalix.czateria.backend.service;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.ssl.SslHandler;

class RoomChannelInitializer extends ChannelInitializer<SocketChannel> {
    public static final int id = 0;

    public final RoomConnection connection;

    public RoomChannelInitializer(RoomConnection roomConnection) {
        this.connection = roomConnection;
    }

    @Override
    public final void initChannel(SocketChannel ch) throws Exception {
        SslHandler sslHandler = this.connection.sslContext.newHandler(ch.alloc(), this.connection.host, this.connection.room.getPort());
        sslHandler.handshakeFuture().addListener(new HandshakeListener(this));
        // The TLS handler is added before the package codec and the room's event handler.
        ch.pipeline().addLast(sslHandler);
        ch.pipeline().addLast(this.connection.new MessageCodec());
        ch.pipeline().addLast(this.connection.new RoomEvent());
    }
}
