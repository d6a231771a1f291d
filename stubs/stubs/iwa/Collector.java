// Stand-in: the IWA audience-measurement collector (a WebSocket server of the measurement service, not to be had
// here). It serves wss://iwa3.hit.example:8443/collector on 127.0.0.1 with the stand-ins' certificate, keeps
// every JSON frame the SDK sends (for a test to read) and answers LOAD with ACK_LOAD and PAGE_VIEW with
// ACK_PAGE_VIEW carrying a new page-view id, as the SDK's ConnectorManager reads them.
package stubs.iwa;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public final class Collector {
    public static final String HOST = "iwa3.hit.example";
    public static final int PORT = 8443;
    private static final char[] PASSWORD = "stubpass".toCharArray();

    /** The frames received, in order. */
    public static final List<JsonObject> received = new CopyOnWriteArrayList<>();
    private static SSLServerSocket server;
    private static final AtomicInteger pageViews = new AtomicInteger();

    private Collector() {
    }

    /** Starts the collector once per JVM, with the certificate under ./stubs (or -Dstubs.dir). */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(System.getProperty("stubs.dir", "stubs"), "tls/server.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        SSLServerSocket s = (SSLServerSocket) ssl.getServerSocketFactory().createServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
        server = s;
        Thread accept = new Thread(() -> {
            while (!s.isClosed()) {
                try {
                    Socket client = s.accept();
                    Thread t = new Thread(() -> serve(client), "stubs-iwa");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stubs-iwa-accept");
        accept.setDaemon(true);
        accept.start();
        System.out.println("[stubs.iwa] serving wss://127.0.0.1:" + PORT + "/collector for " + HOST);
    }

    public static synchronized void stop() throws IOException {
        if (server != null) server.close();
        server = null;
        received.clear();
    }

    /** The WebSocket handshake (RFC 6455), then one JSON text frame at a time until the client closes. */
    private static void serve(Socket client) {
        try (client) {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            while (true) {
                int opcode = in.readUnsignedByte() & 0x0f;
                int second = in.readUnsignedByte();
                long length = second & 0x7f;
                if (length == 126) length = in.readUnsignedShort();
                else if (length == 127) length = in.readLong();
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 8) return; // close
                if (opcode == 9) send(out, 0x8a, payload); // ping: pong
                if (opcode == 1) answer(out, JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject());
            }
        } catch (Exception e) {
            // the client went away
        }
    }

    private static void answer(OutputStream out, JsonObject frame) throws IOException {
        received.add(frame);
        String type = frame.has("Msg_Type") ? frame.get("Msg_Type").getAsString() : "";
        if (!type.equals("LOAD") && !type.equals("PAGE_VIEW")) return;
        JsonObject ack = new JsonObject();
        ack.addProperty("Msg_Type", "ACK_" + type);
        ack.addProperty("Timestamp", System.currentTimeMillis() / 1000);
        ack.addProperty("Global_UID", "stub-uid");
        if (type.equals("PAGE_VIEW")) ack.addProperty("PageView_ID", "pv-" + pageViews.incrementAndGet());
        send(out, 0x81, ack.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static synchronized void send(OutputStream out, int first, byte[] payload) throws IOException {
        out.write(first);
        if (payload.length < 126) {
            out.write(payload.length);
        } else {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 0xff);
        }
        out.write(payload);
        out.flush();
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n' && c != -1; c = in.read()) {
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }
}
