// Stand-in chat server (stubs/, not app code): one client socket, logged into one room. It reads the
// app's outgoing codes (1, 2, 8, 80, 85, 86, 97, 98, 108, 1000, 1002, 1003) and answers with the
// incoming ones, all state changes under the server's lock.
package stubs.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import stubs.rest.Store;

final class Connection implements Runnable {
    private static final Pattern LINK = Pattern.compile("(?i)(https?://|www\\.)\\S+");

    private final ChatServer server;
    private final Socket socket;
    private final OutputStream out;
    private final Deque<Long> sent = new ArrayDeque<>();
    private int missedPings;
    private boolean closed;

    String nick;
    Store.Session session;
    boolean registered;
    boolean hidden;
    ChatServer.Room room;

    Connection(ChatServer server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        out = new BufferedOutputStream(socket.getOutputStream());
    }

    @Override
    public void run() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            send(Frames.message(138));
            while (true) {
                JsonObject m = Frames.read(in);
                synchronized (server) {
                    handle(m);
                }
            }
        } catch (IOException | RuntimeException e) {
            if (!closed && !(e instanceof java.io.EOFException)) System.err.println("[stubs.chat] " + nick + ": " + e);
        } finally {
            close();
        }
    }

    void send(JsonObject m) {
        synchronized (out) {
            if (closed) return;
            try {
                Frames.write(out, m);
                return;
            } catch (IOException e) {
                // the peer is gone: closed below, outside the stream's lock
            }
        }
        close();
    }

    private JsonObject with(int code, String name, Object value) {
        JsonObject m = Frames.message(code);
        if (value instanceof Number n) m.addProperty(name, n);
        else m.addProperty(name, String.valueOf(value));
        return m;
    }

    private void notice(int subcode, int detailsCode) {
        JsonObject m = with(150, "subcode", subcode);
        m.addProperty("detailsCode", detailsCode);
        m.addProperty("type", 0);
        send(m);
    }

    /** Server ping (1003); a socket that missed two replies is dropped. */
    void ping() {
        if (missedPings++ >= 2) close();
        else send(Frames.message(1003));
    }

    void close() {
        synchronized (server) {
            synchronized (out) {
                if (closed) return;
                closed = true;
            }
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
            server.connections.remove(this);
            leave();
        }
    }

    private List<Connection> visible() {
        List<Connection> list = new ArrayList<>();
        for (Connection c : room.members) if (!c.hidden) list.add(c);
        return list;
    }

    private void toRoom(JsonObject m, boolean includingSelf) {
        for (Connection c : visible()) if (includingSelf || c != this) c.send(m);
    }

    private void handle(JsonObject m) throws IOException {
        int code = Frames.code(m);
        if (code == 1003) { missedPings = 0; return; }
        if (code == 108) { login(m); return; }
        if (room == null) return;
        switch (code) {
            case 1 -> roomMessage(m);
            case 2 -> server.profile(nick).nickColorId = Frames.num(m, "nickColorId");
            case 8 -> account(m);
            case 80 -> leave();
            case 85 -> relations();
            case 86 -> whereIs(Frames.str(m, "username"));
            case 97 -> priv(m);
            case 98 -> cardUpdate(m);
            case 1000 -> avatarUpload(Frames.str(m, "avatar"));
            case 1002 -> avatarMove(Frames.str(m, "oldAvatarId"), Frames.str(m, "userId"));
            default -> System.err.println("[stubs.chat] unknown code " + code + " from " + nick);
        }
    }

    /** 108: a session of the REST stand-in for this login, a known room and a current app version. */
    private void login(JsonObject m) {
        Store.Session s = server.store.session(Frames.str(m, "sessionId"), Frames.str(m, "login"));
        int version;
        try {
            version = Integer.parseInt(Frames.str(m, "appVersion"));
        } catch (NumberFormatException e) {
            version = 0;
        }
        if (s == null || version < server.store.minAppVersion()) { send(Frames.message(33)); close(); return; }
        ChatServer.Room target = server.rooms.get(Frames.str(m, "channelName"));
        if (target == null) { notice(3, 0); close(); return; }
        boolean guest = s.guest && server.store.user(s.nick) == null;
        boolean fresh = room == null, wasHidden = !fresh && hidden;
        hidden = Frames.num(m, "isHiddenMode") == 1;
        if (fresh) {
            for (Connection old : new ArrayList<>(target.members))
                if (ChatServer.key(old.nick).equals(ChatServer.key(s.nick))) { old.notice(17, 0); old.close(); }
            boolean firstSocket = server.socketsOf(s.nick).isEmpty();
            nick = s.nick;
            session = s;
            registered = !guest;
            room = target;
            room.members.add(this);
            if (firstSocket && !hidden) server.toFriendsOf(nick, with(157, "login", nick));
        }
        ChatServer.Profile profile = server.profile(nick);
        if (profile.card == null && !Frames.str(m, "cardAvatarId").isEmpty()) profile.card = server.card(profile, Frames.str(m, "cardAvatarId"));
        if (m.has("nickColorId")) profile.nickColorId = Frames.num(m, "nickColorId");
        server.count(room);
        send(Frames.message(135));
        if (m.has("slowLogin") && m.get("slowLogin").getAsBoolean()) room.history.forEach(this::send);
        List<JsonObject> users = new ArrayList<>(), cards = new ArrayList<>();
        for (String staff : room.staff) users.add(server.userProfile(staff, true, true));
        for (Connection c : visible()) {
            if (c == this) continue;
            users.add(server.userProfile(c.nick, c.registered, false));
            cards.add(server.card(server.profile(c.nick), null));
        }
        JsonObject list = Frames.message(132);
        list.add("users", server.list(users));
        send(list);
        JsonObject cardList = Frames.message(183);
        cardList.add("cards", server.list(cards));
        send(cardList);
        JsonObject own = server.card(profile, null);
        own.addProperty("code", 184);
        send(own);
        send(with(131, "topic", String.format(server.config.get("topic").getAsString(), room.name)));
        if (!hidden && (fresh || wasHidden)) {
            JsonObject in = Frames.message(128);
            in.add("users", server.list(List.of(server.userProfile(nick, registered, false))));
            toRoom(in, true);
        }
    }

    /** 80 or a closed socket: out of the room, 130 to the others, 158 to friends once the nick has no socket left. */
    private void leave() {
        if (room == null) return;
        ChatServer.Room left = room;
        left.members.remove(this);
        room = null;
        server.count(left);
        if (!hidden) for (Connection c : new ArrayList<>(left.members)) if (!c.hidden) c.send(with(130, "login", nick));
        if (server.socketsOf(nick).isEmpty()) server.toFriendsOf(nick, with(158, "login", nick));
    }

    /**
     * 1: 129 to everyone in the room, the sender too; links and flooding get 150 sub 5, a guest where only
     * registered nicks write 150 sub 4 (it may read there, as the app lets it in); in the lobby it is a report.
     */
    private void roomMessage(JsonObject m) {
        if (room.onlyRegistered && !registered) { notice(4, 0); return; }
        String text = Frames.str(m, "msg");
        long now = System.currentTimeMillis();
        JsonObject flood = server.config.getAsJsonObject("flood");
        while (!sent.isEmpty() && sent.peekFirst() < now - flood.get("seconds").getAsInt() * 1000L) sent.removeFirst();
        if (LINK.matcher(text).find()) { notice(5, 1); return; }
        if (sent.size() >= flood.get("messages").getAsInt()) { notice(5, 0); return; }
        sent.addLast(now);
        if (room == server.lobby) {
            server.store.reports.add(Map.of("kind", "chat report", "login", nick, "msg", text));
            System.out.println("[stubs.chat] report from " + nick + ": " + text);
            return;
        }
        JsonObject out = Frames.message(129);
        out.addProperty("login", nick);
        out.addProperty("msg", text);
        for (String name : new String[] {"msgColorId", "msgFontTypeId"}) out.addProperty(name, Frames.num(m, name));
        for (String name : new String[] {"msgIsBold", "msgIsItalic", "msgIsUnderline"})
            out.addProperty(name, m.has(name) && m.get(name).getAsBoolean());
        out.addProperty("nickColorId", server.profile(nick).nickColorId);
        room.history.addLast(out);
        while (room.history.size() > server.config.get("history").getAsInt()) room.history.removeFirst();
        toRoom(out, true);
    }

    /** 8: sub 0 password (registered, or a guest whose registration is paid), 3 e-mail, 4 add to friends/enemies, 5 remove. */
    private void account(JsonObject m) {
        ChatServer.Profile profile = server.profile(nick);
        Store.User user = server.store.user(nick);
        String other = Frames.str(m, "username");
        switch (Frames.num(m, "subcode")) {
            case 0 -> {
                String password = Frames.str(m, "password");
                if (password.isEmpty()) { notice(4, 0); return; }
                if (user != null) { user.password = password; return; }
                if (!session.paid) { notice(4, 0); return; }
                server.store.register(nick, password, session.pendingEmail);
                for (Connection c : server.socketsOf(nick)) {
                    c.registered = true;
                    JsonObject perm = c.with(140, "login", nick);
                    perm.addProperty("permission", 1);
                    c.toRoom(perm, true);
                }
            }
            case 3 -> {
                if (user == null) notice(4, 0);
                else user.email = Frames.str(m, "email");
            }
            case 4 -> {
                boolean friend = m.has("isFriend") && m.get("isFriend").getAsBoolean();
                profile.friends.remove(ChatServer.key(other));
                profile.enemies.remove(ChatServer.key(other));
                (friend ? profile.friends : profile.enemies).put(ChatServer.key(other), other);
            }
            case 5 -> {
                profile.friends.remove(ChatServer.key(other));
                profile.enemies.remove(ChatServer.key(other));
            }
            default -> notice(4, 0);
        }
    }

    /** 85: 156 with the friends and enemies (ChatUser: id, name, hasPhone = has a socket now, isIgnored). */
    private void relations() {
        ChatServer.Profile profile = server.profile(nick);
        JsonObject m = Frames.message(156);
        m.add("friends", chatUsers(profile.friends));
        m.add("enemies", chatUsers(profile.enemies));
        send(m);
    }

    private JsonArray chatUsers(Map<String, String> nicks) {
        JsonArray a = new JsonArray();
        for (String name : nicks.values()) {
            JsonObject u = new JsonObject();
            u.addProperty("id", server.profile(name).uid);
            u.addProperty("name", name);
            u.addProperty("hasPhone", !server.socketsOf(name).isEmpty());
            u.addProperty("isIgnored", false);
            a.add(u);
        }
        return a;
    }

    /** 86: 163 naming the user asked for, with that user and the rooms it is in now (hidden sockets and the lobby included). */
    private void whereIs(String username) {
        JsonArray users = new JsonArray();
        List<Connection> sockets = server.socketsOf(username);
        if (!sockets.isEmpty()) {
            Connection first = sockets.get(0);
            JsonObject u = server.userProfile(first.nick, first.registered, false);
            u.addProperty("name", first.nick);
            u.addProperty("id", server.profile(first.nick).uid);
            JsonArray rooms = new JsonArray();
            for (Connection c : sockets) {
                JsonObject r = new JsonObject();
                r.addProperty("id", c.room.id);
                r.addProperty("name", c.room.name);
                rooms.add(r);
            }
            u.add("rooms", rooms);
            users.add(u);
        }
        JsonObject m = with(163, "login", username);
        m.add("users", users);
        send(m);
    }

    /** 97: to the user named in "user" in this room (hidden members too), "user" rewritten to the sender; else sub 15 back. */
    private void priv(JsonObject m) {
        String target = Frames.str(m, "user");
        for (Connection c : room.members)
            if (c != this && ChatServer.key(c.nick).equals(ChatServer.key(target))) {
                JsonObject out = m.deepCopy();
                out.addProperty("user", nick);
                c.send(out);
                return;
            }
        JsonObject gone = Frames.message(97);
        gone.addProperty("subcode", 15);
        gone.addProperty("user", target);
        send(gone);
    }

    /** 98: the card kept when cardSave is 1, then 184 to the room. */
    private void cardUpdate(JsonObject m) {
        ChatServer.Profile profile = server.profile(nick);
        JsonObject card = m.deepCopy();
        card.remove("code");
        card.remove("cardSave");
        if (Frames.num(m, "cardSave") == 1) profile.card = card;
        JsonObject out = card.deepCopy();
        out.addProperty("code", 184);
        out.addProperty("uid", profile.uid);
        out.addProperty("login", nick);
        toRoom(out, true);
    }

    /** 1000: a JPEG in base64 becomes an avatar of the avatar host (users/ for registered nicks, temporary/ for guests). */
    private void avatarUpload(String base64) throws IOException {
        BufferedImage image = null;
        byte[] bytes = new byte[0];
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IllegalArgumentException e) {
            // not base64: a corrupted image
        }
        if (image == null) { send(with(1001, "responseCode", 3)); return; }
        ChatServer.Profile profile = server.profile(nick);
        String id = (registered ? String.valueOf(profile.uid) : nick.replaceAll("\\W", "")) + "_" + ++profile.avatars;
        Path file = server.avatarDir.resolve(registered ? "users" : "temporary").resolve(id + ".jpg");
        Files.createDirectories(file.getParent());
        Files.write(file, bytes);
        JsonObject m = with(1001, "responseCode", 0);
        m.addProperty("avatarId", id);
        send(m);
    }

    /** 1002: a guest's temporary avatar moves to the account that the guest became. */
    private void avatarMove(String oldAvatarId, String userId) throws IOException {
        Path from = server.avatarDir.resolve("temporary").resolve(oldAvatarId.replaceAll("[^\\w.-]", "") + ".jpg");
        if (!registered || !Files.isRegularFile(from)) { send(with(1004, "responseCode", 2)); return; }
        ChatServer.Profile profile = server.profile(nick);
        String id = (userId.isEmpty() ? String.valueOf(profile.uid) : userId.replaceAll("\\D", "")) + "_" + ++profile.avatars;
        Path to = server.avatarDir.resolve("users").resolve(id + ".jpg");
        Files.createDirectories(to.getParent());
        Files.move(from, to, StandardCopyOption.REPLACE_EXISTING);
        JsonObject m = with(1004, "responseCode", 0);
        m.addProperty("avatarId", id);
        send(m);
    }
}
