/*
 * Sets up a room channel for Netty. It builds an SslHandler from the connection's sslContext for
 * the room host and port, attaches a listener that logs the handshake outcome, and appends the
 * message codec and the RoomEvent handler after it. The order matters because inbound data passes
 * from head to tail: TLS is stripped before MessageCodec decodes, and RoomEvent receives decoded
 * messages.
 */
package pl.obsalix.czateria.backend.service;

public final class SslChannelInitializer extends io.netty.channel.ChannelInitializer {
    public final RoomConnection roomConnection;

    public SslChannelInitializer(RoomConnection roomConnection) {
        this.roomConnection = roomConnection;
    }

    @Override
    public final void initChannel(io.netty.channel.Channel channel) throws Exception {
        final io.netty.handler.ssl.SslHandler handler = roomConnection.sslContext.newHandler(channel.alloc(), roomConnection.host, roomConnection.room.getPort());
        
        
        handler.handshakeFuture().addListener(new SslHandshakeListener(this));

        channel.pipeline().addLast(handler);

        channel.pipeline().addLast(roomConnection.new MessageCodec());

        channel.pipeline().addLast(roomConnection.new RoomEvent());
    }
}
