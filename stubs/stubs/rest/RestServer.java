// Stand-in REST server (stubs/, not app code) for the app's HTTPS hosts: the API host (login,
// guest login, captcha, welcome, GIF index, settings, reports, forms, account), the service host
// (rooms list), the image and avatar hosts, the consent APIs and page, the payment page and its products, and the public-IP lookup (and, plain
// HTTP on 127.0.0.1:80, the internet check's generate_204 page that the app's network listener asks). It listens
// on 127.0.0.1:443 with the certificate in stubs/tls/ and tells the hosts apart by the Host header;
// the JVM that runs the app resolves those names to 127.0.0.1 through stubs/hosts.
// RestServer.start()/stop() run it in-process (tests, RunApp); main runs it alone.
package stubs.rest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class RestServer {
    public static final String API_HOST = "chat-api.example";
    public static final String SERVICE_HOST = "chat.example";
    public static final String IMAGE_HOST = "img.example";
    public static final String AVATAR_HOST = "avatars.example";
    public static final String CONSENT_HOST = "consent.example";
    public static final String CONSENT_PAGE_HOST = "consent-portal.example";
    public static final String IP_HOST = "wtfismyip.com";
    public static final int PORT = 443;
    /** The key store's password (stubs/tls/server.p12, and the trust store stubs/tls/truststore.p12). */
    static final char[] PASSWORD = "stubpass".toCharArray();

    private interface Handler {
        void handle(Request r) throws IOException;
    }

    private static RestServer running;

    private final HttpsServer server;
    private final HttpServer probe;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubs-rest");
        t.setDaemon(true);
        return t;
    });
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Media media;
    private final Consent consent;
    private final UserApi user;

    private RestServer(Path stubsDir) throws Exception {
        store = new Store(stubsDir.resolve("data"));
        AccountApi account = new AccountApi(store);
        user = new UserApi(store);
        media = new Media(stubsDir.resolve("data"));
        consent = new Consent(store);
        RoomsList rooms = new RoomsList(store);
        Payment payment = new Payment(store);
        api("POST", "/scp/user/login", account::login);
        api("POST", "/scp/user/guest", account::guest);
        api("POST", "/user/removeAccount", account::removeAccount);
        api("POST", "/user/registerAccount", account::preregister);
        api("GET", "/captcha/getEnigmaJS", user::captcha);
        api("GET", "/user/welcome", user::welcome);
        api("GET", "/user/regulations", user::regulations);
        api("GET", "/user/settings/getAll", user::settingIds);
        api("POST", "/user/settings/get", user::settings);
        api("POST", "/user/settings/set", user::setSetting);
        api("POST", "/common/sendabuse", user::sendAbuse);
        api("POST", "/common/sendForm", user::sendForm);
        api("GET", "/images/get", media::gifIndex);
        routes.put(SERVICE_HOST + " GET /rooms-list/front", rooms::front);
        routes.put(Payment.HOST + " POST " + Payment.CONFIRM_PATH, payment::confirm);
        routes.put(Payment.HOST + " GET " + Payment.CONFIRM_PATH + "/products", payment::products);
        routes.put(IP_HOST + " GET /text", r -> r.text(200, "text/plain",
                r.exchange.getRemoteAddress().getAddress().getHostAddress() + "\n"));

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(stubsDir.resolve("tls/server.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        probe = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 10);
        probe.createContext("/generate_204", exchange -> {
            try (exchange) {
                exchange.sendResponseHeaders(204, -1);
            }
        });
        probe.setExecutor(pool);
    }

    private void api(String method, String path, Handler handler) {
        routes.put(API_HOST + " " + method + " " + path, handler);
    }

    private void handle(HttpExchange exchange) {
        try (exchange) {
            Request r = new Request(exchange);
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            Handler h = routes.get(host + " " + r.method + " " + r.path);
            if (h == null && host.equals(API_HOST) && r.path.startsWith("/captcha/image/")) h = user::captchaImage;
            if (h == null && host.equals(IMAGE_HOST)) h = media::image;
            if (h == null && host.equals(AVATAR_HOST)) h = media::avatar;
            if (h == null && host.equals(CONSENT_HOST)) h = consent::handle;
            if (h == null && host.equals(CONSENT_PAGE_HOST) && r.method.equals("GET")) h = consent::page;
            if (h == null) r.notFound();
            else h.handle(r);
        } catch (Exception e) {
            System.err.println("[stubs.rest] " + exchange.getRequestURI() + ": " + e);
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // the reply had already begun
            }
        }
    }

    /** Starts the server once per JVM, with the files under ./stubs (or -Dstubs.dir). */
    public static synchronized Store start() throws Exception {
        if (running == null) {
            RestServer s = new RestServer(Path.of(System.getProperty("stubs.dir", "stubs")));
            s.server.start();
            s.probe.start();
            running = s;
            System.out.println("[stubs.rest] serving https://127.0.0.1:" + PORT + " for " + API_HOST + ", " + SERVICE_HOST
                    + ", " + IMAGE_HOST + ", " + AVATAR_HOST + ", " + CONSENT_HOST + ", " + CONSENT_PAGE_HOST + ", " + Payment.HOST + ", " + IP_HOST);
        }
        return running.store;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.probe.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** The code drawn in a captcha's image, as a user reads it (for tests). */
    public static synchronized String captchaAnswer(String uid) {
        return running == null ? null : running.store.captchas.answer(uid);
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }
}
