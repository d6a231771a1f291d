// Stand-in REST server (stubs/, not app code): the state it answers from. Registered users come
// from stubs/data/users.json, the rest of the set-up from stubs/data/api.json; sessions, guests,
// settings, failed-login counts and recorded reports/forms live in memory while it runs.
package stubs.rest;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long GUEST_NICK_HOLD_MS = 5 * 60 * 1000;

    public static final class User {
        public String nick;
        public String password;
        public String email;
        public boolean banned;
        /** Id of the regulation the user accepted, 0 for none. */
        public int regulation;
    }

    public static final class Session {
        public final String id = randomHex(16);
        public final String token = randomHex(16);
        public final long loginTime = System.currentTimeMillis();
        public final String nick;
        public final boolean guest;
        /** user/registerAccount: the password and e-mail waiting for the payment. */
        public String pendingPassword;
        public String pendingEmail;
        /** The payment of the pre-registration went through (set by the payment stand-in, or a test's own call). */
        public boolean paid;

        Session(String nick, boolean guest) {
            this.nick = nick;
            this.guest = guest;
        }
    }

    final Path dir;
    final JsonObject config;
    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, Integer> failedLogins = new ConcurrentHashMap<>();
    /** Per nick (lower case): setting name to value. */
    final Map<String, Map<String, String>> settings = new ConcurrentHashMap<>();
    /** Every report (common/sendabuse) and form (common/sendForm) received, in order. */
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    final Captchas captchas = new Captchas();

    Store(Path dir) throws IOException {
        this.dir = dir;
        config = read("api.json").getAsJsonObject();
        User[] known = Request.GSON.fromJson(Files.readString(dir.resolve("users.json")), User[].class);
        for (User user : known) users.put(key(user.nick), user);
    }

    com.google.gson.JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(name), StandardCharsets.UTF_8));
    }

    static String key(String nick) {
        return nick.trim().toLowerCase(Locale.ROOT);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    public User user(String nick) {
        return nick == null ? null : users.get(key(nick));
    }

    /** A session that belongs to the given nick, or null. */
    public Session session(String sessionId, String nick) {
        Session s = sessionId == null ? null : sessions.get(sessionId);
        return s != null && (nick == null || key(s.nick).equals(key(nick))) ? s : null;
    }

    public int minAppVersion() {
        return config.get("minAppVersion").getAsInt();
    }

    /** A guest's paid registration (chat code 8 sub 0): the nick becomes a registered user. */
    public User register(String nick, String password, String email) {
        User user = new User();
        user.nick = nick;
        user.password = password;
        user.email = email;
        user.regulation = config.getAsJsonObject("regulation").get("id").getAsInt();
        users.put(key(nick), user);
        return user;
    }

    /** A new session replaces the nick's older ones. */
    Session open(String nick, boolean guest) {
        sessions.values().removeIf(s -> key(s.nick).equals(key(nick)));
        Session s = new Session(nick, guest);
        sessions.put(s.id, s);
        return s;
    }

    /** A guest's nick stays taken for a while after its login; the chat server then holds it in its rooms. */
    boolean nickInUse(String nick) {
        long since = System.currentTimeMillis() - GUEST_NICK_HOLD_MS;
        return sessions.values().stream().anyMatch(s -> s.guest && s.loginTime > since && key(s.nick).equals(key(nick)));
    }

    Map<String, String> settingsOf(String nick) {
        return settings.computeIfAbsent(key(nick), k -> new HashMap<>());
    }

    void record(String kind, Map<String, String> fields) {
        Map<String, String> entry = new HashMap<>(fields);
        entry.put("kind", kind);
        reports.add(entry);
        System.out.println("[stubs.rest] " + kind + " recorded: " + entry);
    }
}
