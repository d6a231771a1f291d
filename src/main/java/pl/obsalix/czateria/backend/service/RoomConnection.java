package pl.obsalix.czateria.backend.service;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.handler.codec.ByteToMessageCodec;
import io.netty.handler.ssl.SslContext;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

import pl.obsalix.czateria.backend.api.pojo.Room;

import timber.log.Timber;

/**
 * Socket state for one room. The flags are public and are changed by the handlers below, by their
 * callbacks and by other classes. Everything the socket reports is posted to the service handler,
 * so the state is only changed on its looper.
 */
public class RoomConnection {
    public enum State {
        NORMAL,
        HIDDEN
    }

    public final String host;
    public final ChatServiceHandler handler;
    public final Room room;
    public final NioEventLoopGroup group;

    public boolean closed = false;
    /**
     * Set by the first server packet (138); a socket that drops before it is logged as a bug.
     */
    public boolean joined = false;
    /**
     * Set when the room is entered (135, or at once for a hidden login), cleared when the leave
     * packet is sent.
     */
    public boolean entered = false;
    public boolean left = false;
    /**
     * Boxed, so it stays null until releaseRoom defers a close; it then holds the sessionClosing
     * value that the deferred close uses.
     */
    public Boolean flag;
    /**
     * True when the server closed the room; null counts as false.
     */
    public Boolean bugReported;

    public State hiddenState;

    public Channel channel;
    public final SslContext sslContext;
    /**
     * Writes not yet completed.
     */
    public final HashSet pendingQueue = new HashSet();
    /**
     * Logins (lower case) of the priv partners reached through this room.
     */
    public final HashSet privUsers = new HashSet();

    /**
     * The server's address as the socket sees it, sent as localIp in the login.
     */
    public String room2;
    public long startedAt;

    public RoomConnection(
            NioEventLoopGroup eventLoopGroupIn,
            ChatServiceHandler handlerIn,
            Room roomIn,
            String addressIn,
            SslContext sslContextIn
    ) {
        this.handler = handlerIn;
        this.room = roomIn;
        this.host = addressIn;
        this.group = eventLoopGroupIn;
        this.sslContext = sslContextIn;
    }

    /**
     * A message is dropped with only a log line before the channel is active. A close that
     * releaseRoom deferred runs when the last pending write completes.
     */
    public final void send(String msg) {
        if (this.channel == null) {
            Timber.w("Can't send to room " + this.room.getName() + " because channel == null, you are connected ?", new Object[0]);
            return;
        }
        ChannelFuture future = this.channel.writeAndFlush(msg);
        pendingQueue.add(future);
        future.addListener(f -> handler.post(() -> {
            pendingQueue.remove(f);
            if (!f.isSuccess()) {
                Timber.w(f.cause(), "Send to room " + room.getName() + " failed", new Object[0]);
            }
            if (pendingQueue.isEmpty() && flag != null) {
                handler.releaseRoom(this, false, true, flag);
            }
        }));
        Timber.d("Send to room " + this.room.getName() + " "+msg, new Object[0]);
    }

    /**
     * A package is a 4-byte length followed by that many bytes of UTF-8 text, both ways.
     */
    public class MessageCodec extends ByteToMessageCodec<String> {
        @Override
        public final void decode(ChannelHandlerContext ctx, ByteBuf in, java.util.List<Object> out) {
            if (in.readableBytes() < 4) {
                return;
            }

            // The length excludes the 4-byte header. A header of 10 gives 14, so 14 bytes must be
            // buffered before anything is read.
            int packageLength = in.getInt(in.readerIndex()) + 4;
            // Returning without reading leaves the partial package buffered until more bytes
            // arrive.
            if (in.readableBytes() < packageLength) {
                return;
            }

            in.readInt();

            // Reads only the body, which is the length minus the 4 header bytes.
            String responseMessage = in.readCharSequence(packageLength - 4, StandardCharsets.UTF_8).toString();
            Timber.d("Received in " + RoomConnection.this.room.getName() + " "+responseMessage, new Object[0]);
            out.add(responseMessage);
        }

        @Override
        public final void encode(ChannelHandlerContext ctx, String message, ByteBuf out) throws Exception {
            byte[] messageBytes = ((String) message).getBytes(StandardCharsets.UTF_8);
            // The prefix counts UTF-8 bytes, not chars, to match the decoder. For example, "ą" is
            // one char but two bytes, so its prefix is 2.
            out.writeInt(messageBytes.length);
            out.writeBytes(messageBytes);
        }
    }

    /**
     * Hands the socket's events to the service handler's looper: connected (2010), each package
     * (dispatch, as coming from the socket), closed, and errors (2003, the room is closed).
     */
    public class RoomEvent extends ChannelInboundHandlerAdapter {
        public final RoomConnection roomConnection = RoomConnection.this;

        @Override
        public final void channelActive(ChannelHandlerContext ctx) throws Exception {
            ctx.fireChannelActive();
            // Until this is set, send() drops messages.
            channel = ctx.channel();
            // The cast assumes the channel has an inet socket address.
            room2 = ((InetSocketAddress) channel.remoteAddress()).getAddress().getHostAddress();
            handler.post(new RoomConnectedTask(this));
        }

        @Override
        public final void channelRead(ChannelHandlerContext ctx, Object msg) {
            String payload = (String) msg;
            handler.post(() -> {
                if (!closed) {
                    handler.dispatch(null, payload, RoomConnection.this, true);
                }
            });
        }

        @Override
        public final void channelInactive(ChannelHandlerContext ctx) throws Exception {
            super.channelInactive(ctx);
            handler.post(new RoomDisconnectTask(this));
        }

        @Override
        public final void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
            handler.post(() -> {
                if (!closed) {
                    handler.reportError(cause, RoomConnection.this, false);
                }
            });
        }
    }
}
