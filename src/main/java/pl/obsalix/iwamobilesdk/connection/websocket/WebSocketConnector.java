/*
 * Keeps one OkHttp WebSocket open to the URL from ProdConnectorParams. It sends Data objects as
 * JSON text and passes incoming text frames to a MessageDelegate. The constructor builds the
 * client and calls open(), which creates the socket and starts a Timer that sends an AliveData
 * ping every 50 seconds after a first 25-second delay. send() writes to whichever socket open()
 * created last. The nested listener logs lifecycle events and routes text frames through
 * onReceiveMessage; binary frames are only logged.
 */
package pl.obsalix.iwamobilesdk.connection.websocket;

import com.google.gson.GsonBuilder;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import pl.obsalix.iwamobilesdk.Logger;
import pl.obsalix.iwamobilesdk.connection.Connector;
import pl.obsalix.iwamobilesdk.connection.ConnectorParams;
import pl.obsalix.iwamobilesdk.connection.MessageDelegate;
import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.AliveData;

public class WebSocketConnector implements Connector
{
    private WebSocket webSocket;
    private OkHttpClient client;
    private Timer pingTimer;

    /**
     * Always the production settings; nothing in this class replaces them.
     */
    private ConnectorParams params = new ProdConnectorParams();

    MessageDelegate delegate;

    public WebSocketConnector(MessageDelegate delegate)
    {
        Logger.log("constructor");
        this.delegate = delegate;
        Logger.log("init");
        // Built once and reused by every open(), so reconnecting makes a new socket but not a new
        // client.
        client = new OkHttpClient.Builder().build();
        // Because open() runs here, webSocket is non-null once construction returns, which send()
        // relies on.
        open();
    }

    @Override
    public final void open()
    {
        Logger.log("connect");
        Request request = new Request.Builder().url(params.getUrl()).build();
        EchoWebSocketListener listener = new EchoWebSocketListener();
        // Each open() closes and replaces the socket that send() uses and restarts the ping Timer.
        if (webSocket != null)
            webSocket.close(1000, null);
        // OkHttp connects asynchronously: this returns at once, and the listener's onOpen or
        // onFailure reports the outcome later.
        webSocket = client.newWebSocket(request, listener);
        schedulePing();
    }

    @Override
    public final boolean send(final Data data)
    {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        // A new Gson is built for each message. Transient fields such as ready and params are
        // skipped. The @Expose marks have no effect because exclusion by @Expose is not enabled,
        // so every other field is written, and null fields are left out.
        String msg = gsonBuilder.create().toJson(data);
        // OkHttp only queues the frame. false means the socket is closing, closed or failed, or
        // its outgoing buffer is full; true does not prove delivery.
        boolean send = webSocket.send(msg);
        if (send)
            Logger.log("send: %s", msg);
        else
            Logger.log("not send: %s", msg);

        return send;
    }

    class EchoWebSocketListener extends WebSocketListener
    {
        @Override
        public final void onOpen(WebSocket webSocket, Response response)
        {
            Logger.log("ws:onOpen");
        }

        @Override
        public final void onMessage(WebSocket webSocket, String text)
        {
            Logger.log("ws:onMessage:text: %s", text);
            WebSocketConnector.this.onReceiveMessage(text);
        }

        @Override
        public final void onMessage(WebSocket webSocket, ByteString bytes)
        {
            Logger.log("ws:onMessage:bytes: %s", bytes.hex());

        }

        @Override
        public final void onClosing(WebSocket webSocket, int code, String reason)
        {
            Logger.log("ws:onClosing: " + code + " / " + reason);
            // cancel() drops the connection at once instead of finishing the close handshake;
            // nothing here reconnects, so sending stays broken until open() runs again.
            webSocket.cancel();
        }

        @Override
        public final void onFailure(WebSocket webSocket, Throwable t, Response response)
        {
            // response is null when the failure happened before any HTTP response arrived, for
            // example on a connect error.
            Logger.log("ws:onFailure: " + t.getMessage() + " code = " + (
                                                                                response != null
                                                                                        ?
                                                                                        response.code()
                                                                                        : "response==null"));
        }
    }

    private void schedulePing()
    {
        // A cancelled Timer cannot schedule again, so the old one is stopped and a fresh Timer is
        // created.
        if (pingTimer != null)
            pingTimer.cancel();
        pingTimer = new Timer();
        pingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger.log("ping");
                // Runs on the Timer's own thread and writes to the socket directly; a false result
                // is only logged.
                WebSocketConnector.this.send(new AliveData());
            }
        }, 25000, 50000);
    }

    private void onReceiveMessage(String message)
    {
        Logger.log("receive jsonObject: %s", message);
        // The raw JSON text is handed on unparsed, on the listener's callback thread.
        delegate.onMessage(message);
    }
}
