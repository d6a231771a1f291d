package pl.obsalix.czateria.backend.service;

public final class SslChannelInitializer extends io.netty.channel.ChannelInitializer {
    public final RoomConnection roomConnection;

    public SslChannelInitializer(RoomConnection roomConnection) {
        this.roomConnection = roomConnection;
    }

    @Override
    public final void c(io.netty.channel.Channel channel) throws Exception {
        // The engine is created for this room's host and port.
        final io.netty.handler.ssl.SslHandler handler = roomConnection.sslContext.e(channel.m(), roomConnection.host, roomConnection.room.getPort());
        
        
        // The handshake outcome is only logged, by SslHandshakeListener.
        handler.G.a(new SslHandshakeListener(this));

        channel.O().d(handler);

        channel.O().d(roomConnection.new MessageCodec());

        channel.O().d(roomConnection.new RoomEvent());
    }
}
