// Stand-in chat server (stubs/, not app code) for the app's chat proxy host proxy-chat.example: TLS
// sockets on 127.0.0.1 at the room ports of stubs/data/rooms.json (and the lobby's, stubs/data/chat.json),
// one socket per room, the framing of Frames and the message codes of the app's MessageRegistry.
// It shares users and sessions with the REST stand-in (stubs.rest.Store): a room login (108) needs a
// session that the REST login opened. It keeps the rooms' members, the last messages of each room,
// and per nick the nick colour, the card, the avatar and the friends and enemies, in memory.
// ChatServer.start()/stop() run it in-process (tests, RunApp) together with the REST stand-in.
package stubs.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

import stubs.rest.RestServer;
import stubs.rest.RoomsList;
import stubs.rest.Store;

public final class ChatServer {
    public static final String HOST = "proxy-chat.example";
    private static final char[] PASSWORD = "stubpass".toCharArray();

    /** A room of the rooms list, with the sockets logged into it. */
    static final class Room {
        final int id;
        final String name;
        final int port;
        final boolean onlyRegistered;
        final List<Connection> members = new ArrayList<>();
        /** Staff that chat.json places in the room; they have no socket and show in its users list. */
        final List<String> staff = new ArrayList<>();
        final Deque<JsonObject> history = new ArrayDeque<>();

        Room(JsonObject o) {
            id = o.get("id").getAsInt();
            name = o.get("name").getAsString();
            port = o.get("serverPort").getAsInt();
            onlyRegistered = o.get("onlyRegistered").getAsBoolean() || o.get("roomOnlyRegistered").getAsBoolean();
        }
    }

    /** What the server keeps of a nick across its sockets. */
    static final class Profile {
        final String nick;
        final int uid;
        int nickColorId;
        JsonObject card;
        int avatars;
        /** Lower-case nick to the nick as written. */
        final Map<String, String> friends = new LinkedHashMap<>();
        final Map<String, String> enemies = new LinkedHashMap<>();

        Profile(String nick, int uid) {
            this.nick = nick;
            this.uid = uid;
        }
    }

    private static ChatServer running;

    final Store store;
    final Path avatarDir;
    final JsonObject config;
    final Room lobby;
    final Map<String, Room> rooms = new HashMap<>();
    final Map<String, Profile> profiles = new HashMap<>();
    final List<Connection> connections = new CopyOnWriteArrayList<>();
    private final List<SSLServerSocket> servers = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubs-chat");
        t.setDaemon(true);
        return t;
    });
    private final ScheduledExecutorService pinger = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stubs-chat-ping");
        t.setDaemon(true);
        return t;
    });

    private ChatServer(Path stubsDir, Store store) throws Exception {
        this.store = store;
        Path data = stubsDir.resolve("data");
        avatarDir = data.resolve("avatars");
        config = JsonParser.parseString(Files.readString(data.resolve("chat.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement group : JsonParser.parseString(Files.readString(data.resolve("rooms.json"), StandardCharsets.UTF_8)).getAsJsonArray())
            for (JsonElement room : group.getAsJsonObject().getAsJsonArray("rooms")) add(new Room(room.getAsJsonObject()));
        lobby = add(new Room(config.getAsJsonObject("lobby")));
        // -Dstubs.chat.staff=false: no room has staff, so the lobby lists no admin
        if (!"false".equals(System.getProperty("stubs.chat.staff")))
        for (Map.Entry<String, JsonElement> e : config.getAsJsonObject("staff").entrySet())
            for (JsonElement nick : e.getValue().getAsJsonArray()) rooms.get(e.getKey()).staff.add(nick.getAsString());
        rooms.values().forEach(this::count);

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(stubsDir.resolve("tls/server.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        TreeSet<Integer> ports = new TreeSet<>();
        rooms.values().forEach(r -> ports.add(r.port));
        for (int port : ports)
            servers.add((SSLServerSocket) ssl.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
    }

    private Room add(Room room) {
        rooms.put(room.name, room);
        return room;
    }

    private void run() {
        for (SSLServerSocket server : servers)
            pool.execute(() -> {
                while (!server.isClosed()) {
                    try {
                        Socket socket = server.accept();
                        Connection c = new Connection(this, socket);
                        connections.add(c);
                        pool.execute(c);
                    } catch (IOException e) {
                        if (!server.isClosed()) System.err.println("[stubs.chat] accept: " + e);
                    }
                }
            });
        int seconds = config.get("pingSeconds").getAsInt();
        pinger.scheduleAtFixedRate(() -> connections.forEach(Connection::ping), seconds, seconds, TimeUnit.SECONDS);
    }

    static String key(String nick) {
        return nick.trim().toLowerCase(Locale.ROOT);
    }

    Profile profile(String nick) {
        return profiles.computeIfAbsent(key(nick), k -> new Profile(nick, 1000 + profiles.size()));
    }

    /** The live number of users of a room, as the REST rooms list shows it. */
    void count(Room room) {
        RoomsList.USERS_COUNT.put(room.id, (int) (room.staff.size() + room.members.stream().filter(c -> !c.hidden).count()));
    }

    /** The sockets of a nick that are logged into a room. */
    List<Connection> socketsOf(String nick) {
        List<Connection> list = new ArrayList<>();
        for (Room room : rooms.values())
            for (Connection c : room.members) if (key(c.nick).equals(key(nick))) list.add(c);
        return list;
    }

    /** One message to each nick that holds the given nick among its friends (its first socket). */
    void toFriendsOf(String nick, JsonObject message) {
        for (Profile p : profiles.values()) {
            if (!p.friends.containsKey(key(nick))) continue;
            List<Connection> sockets = socketsOf(p.nick);
            if (!sockets.isEmpty()) sockets.get(0).send(message);
        }
    }

    /** UserProfile of the users list (132, 128, 163): perm 1 registered, 0 guest, 4 staff with emotion 55. */
    JsonObject userProfile(String nick, boolean registered, boolean staff) {
        JsonObject u = new JsonObject();
        u.addProperty("login", nick);
        u.addProperty("perm", staff ? 4 : registered ? 1 : 0);
        u.addProperty("privs", 0);
        u.addProperty("emotion", staff ? 55 : 0);
        u.addProperty("isMobileUser", !staff);
        return u;
    }

    /** The nick's card (SPCard fields) with its login; a default card until the user saves one. */
    JsonObject card(Profile p, String avatarId) {
        JsonObject card = p.card != null ? p.card.deepCopy() : new JsonObject();
        if (p.card == null) {
            card.addProperty("bornDate", "0");
            card.addProperty("sex", "0");
            card.addProperty("searchSex", "0");
            card.addProperty("description", "");
            card.addProperty("avatarId", avatarId == null || avatarId.isEmpty() ? config.get("defaultAvatarId").getAsString() : avatarId);
        }
        card.addProperty("uid", p.uid);
        card.addProperty("login", p.nick);
        return card;
    }

    JsonArray list(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** Starts the REST stand-in (shared users and sessions) and then this server, once per JVM. */
    public static synchronized void start() throws Exception {
        if (running == null) {
            Store store = RestServer.start();
            ChatServer s = new ChatServer(Path.of(System.getProperty("stubs.dir", "stubs")), store);
            s.run();
            running = s;
            List<Integer> ports = new ArrayList<>();
            s.servers.forEach(x -> ports.add(x.getLocalPort()));
            System.out.println("[stubs.chat] serving TLS on 127.0.0.1 ports " + ports + " for " + HOST);
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            for (SSLServerSocket server : running.servers) {
                try {
                    server.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
            running.connections.forEach(Connection::close);
            running.pinger.shutdownNow();
            running.pool.shutdownNow();
            try {
                running.pool.awaitTermination(5, TimeUnit.SECONDS); // its sockets' threads gone: the ports are free for a start again
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            running.rooms.values().forEach(r -> RoomsList.USERS_COUNT.remove(r.id));
            running = null;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }
}
