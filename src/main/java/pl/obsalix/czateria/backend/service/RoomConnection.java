package pl.obsalix.czateria.backend.service;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.MessageToByteEncoder;
import io.netty.handler.ssl.SslContext;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

import pl.obsalix.czateria.backend.api.pojo.Room;

import timber.log.Timber;

/**
 * Socket state for one room. The flags are public and are changed by the handlers below, by their
 * callbacks and by other classes.
 */
public class RoomConnection {
    public enum LoginMode {
        NORMAL,
        HIDDEN
    }

    public final String host;
    public final CzateriaClientConnection client;
    public final Room room;
    public final NioEventLoopGroup eventLoopGroup;

    public boolean closed = false;
    public boolean paused = false;
    public boolean failed = false;
    public boolean reconnecting = false;

    public LoginMode loginMode;
    /**
     * Boxed, so it stays null until some code sets it.
     */
    public Boolean connected;

    public ChannelHandlerContext ctx;
    public final SslContext sslContext;
    public final HashSet pendingMessages = new HashSet();

    public String remoteAddress;
    public long timestamp;

    public RoomConnection(
            NioEventLoopGroup eventLoopGroupIn,
            CzateriaClientConnection clientIn,
            Room roomIn,
            String addressIn,
            SslContext sslContextIn
    ) {
        this.client = clientIn;
        this.room = roomIn;
        this.host = addressIn;
        this.eventLoopGroup = eventLoopGroupIn;
        this.sslContext = sslContextIn;
    }

    /**
     * A message is dropped with only a log line after any read or write error, or before the
     * channel context is stored. Nothing is queued for a later retry.
     */
    public final void send(String msg) {
        if (this.failed) {
            Timber.w("Can't send to room " + this.room.getName() + " because read or write error occur", new Object[0]);
            return;
        }
        if (this.ctx == null) {
            Timber.w("Can't send to room " + this.room.getName() + " because ctx == null, you are connected ?", new Object[0]);
            return;
        }
        this.ctx.writeAndFlush(msg);
        Timber.d("Send to room " + this.room.getName() + " "+msg, new Object[0]);
    }

    public class IncomingPackageDecoder extends ByteToMessageDecoder {
        @Override
        public final void decode(ChannelHandlerContext ctx, ByteBuf in, java.util.List<Object> out) {
            // a package is a 4-byte length followed by that many bytes of UTF-8 text
            if (in.readableBytes() < 4) {
                return;
            }

            // The length includes the 4-byte header. A header of 10 gives 14, so 14 bytes must be
            // buffered before anything is read.
            int packageLength = in.getInt(in.readerIndex()) + 4;
            // Returning without reading leaves the partial package buffered until more bytes
            // arrive.
            if (in.readableBytes() < packageLength) {
                return;
            }

            in.readInt();

            try {
                // Reads only the body, which is the length minus the 4 header bytes.
                String responseMessage = in.readCharSequence(packageLength - 4, StandardCharsets.UTF_8).toString();
                Timber.d("Received in " + RoomConnection.this.room.getName() + " "+responseMessage, new Object[0]);
                client.post(new ConnectionEvent(0, this, responseMessage));
            } catch (Exception e) {
                // After this, send() refuses every later message on this connection.
                failed = true;
                ConnectionEvent errorDispatcher = new ConnectionEvent(1, this, e);
                client.post(errorDispatcher);
            }
        }

        @Override
        public final void channelActive(ChannelHandlerContext ctx) throws Exception {
            ctx.fireChannelActive();
            // Until this is set, send() drops messages.
            RoomConnection.this.ctx = ctx;
            // The cast assumes the channel has an inet socket address.
            RoomConnection.this.remoteAddress = ((InetSocketAddress) RoomConnection.this.ctx.channel().remoteAddress()).getAddress().getHostAddress();
            // Posted only after ctx and remoteAddress are set, so listeners can read both.
            ConnectionStateEvent eventDispatcher = new ConnectionStateEvent(this, 0);
            client.post(eventDispatcher);
        }

        @Override
        public final void channelInactive(ChannelHandlerContext ctx) throws Exception {
            super.channelInactive(ctx);
            ConnectionStateEvent eventDispatcher = new ConnectionStateEvent(this, 1);
            client.post(eventDispatcher);
        }

        @Override
        public final void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
            // Decoder errors are posted as a ConnectionErrorEvent that also holds ctx. Encoder
            // errors use a ConnectionEvent instead.
            RoomConnection.this.failed = true;
            ConnectionErrorEvent errorDispatcher = new ConnectionErrorEvent(0, this, cause, ctx);
            RoomConnection.this.client.post(errorDispatcher);
        }
    }

    public class OutgoingPackageEncoder extends MessageToByteEncoder<String> {
        @Override
        public final void encode(ChannelHandlerContext ctx, String message, ByteBuf out) throws Exception {
            byte[] messageBytes = ((String) message).getBytes(StandardCharsets.UTF_8);
            // The prefix counts UTF-8 bytes, not chars, to match the decoder. For example, "ą" is
            // one char but two bytes, so its prefix is 2.
            out.writeInt(messageBytes.length);
            out.writeBytes(messageBytes);
        }

        @Override
        public final void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
            RoomConnection.this.failed = true;
            ConnectionEvent errorDispatcher = new ConnectionEvent(2, this, cause);
            RoomConnection.this.client.post(errorDispatcher);
        }
    }
}
