// Stand-in chat server (stubs/, not app code): a small second client for tests, speaking the chat
// socket as the app does. It connects over TLS to proxy-chat.example (resolved and trusted through
// stubs/hosts and stubs/tls/truststore.p12), logs into a room with 108 after the server's 138,
// sends messages, answers pings (1003) and hands on what arrives.
package stubs.chat;

import com.google.gson.JsonObject;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class ChatClient implements Closeable {
    private final SSLSocket socket;
    private final OutputStream out;
    private final List<JsonObject> inbox = new ArrayList<>();
    private boolean ended;

    public ChatClient(int port) throws IOException {
        socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket(ChatServer.HOST, port);
        socket.startHandshake();
        out = socket.getOutputStream();
        Thread reader = new Thread(this::read, "stubs-chat-client");
        reader.setDaemon(true);
        reader.start();
    }

    private void read() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                JsonObject m = Frames.read(in);
                if (Frames.code(m) == 1003) send(Frames.message(1003));
                else synchronized (inbox) {
                    inbox.add(m);
                    inbox.notifyAll();
                }
            }
        } catch (IOException e) {
            synchronized (inbox) {
                ended = true;
                inbox.notifyAll();
            }
        }
    }

    /** 108 as the app sends it after 138; returns once the room is entered (135). */
    public void login(String nick, String sessionId, String room, boolean hidden) throws IOException {
        receive(138, 5000);
        JsonObject m = Frames.message(108);
        m.addProperty("login", nick);
        m.addProperty("sessionId", sessionId);
        m.addProperty("channelName", room);
        m.addProperty("appVersion", "23020522");
        m.addProperty("isHiddenMode", hidden ? 1 : 0);
        send(m);
        receive(135, 5000);
    }

    public synchronized void send(JsonObject message) throws IOException {
        Frames.write(out, message);
    }

    /** A message of the given code with the given fields, e.g. send(1, "msg", "hej"). */
    public void send(int code, Object... fields) throws IOException {
        JsonObject m = Frames.message(code);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            if (fields[i + 1] instanceof Number n) m.addProperty((String) fields[i], n);
            else if (fields[i + 1] instanceof Boolean b) m.addProperty((String) fields[i], b);
            else m.addProperty((String) fields[i], String.valueOf(fields[i + 1]));
        }
        send(m);
    }

    /** The first message of that code that arrived (earlier ones of other codes stay), or null after the timeout. */
    public JsonObject receive(int code, long timeoutMs) {
        long until = System.currentTimeMillis() + timeoutMs;
        synchronized (inbox) {
            while (true) {
                for (JsonObject m : inbox)
                    if (Frames.code(m) == code) {
                        inbox.remove(m);
                        return m;
                    }
                long left = until - System.currentTimeMillis();
                if (left <= 0 || ended) return null;
                try {
                    inbox.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
