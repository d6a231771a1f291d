// Stand-in REST server (stubs/, not app code): accounts on the API host. Registered and guest
// login (captcha after failed passwords, regulation acceptance, nick rules, random guest nicks,
// app version), account removal and the pre-registration that waits for a payment.
package stubs.rest;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

final class AccountApi {
    private static final int MAX_FAILED_LOGINS = 3;
    private static final int MAX_NICK_LENGTH = 16;

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    /** POST scp/user/login */
    void login(Request r) throws IOException {
        String nick = r.param("nickname").trim();
        Store.User user = store.user(nick);
        if (r.intParam("appVersion", 0) < store.config.get("minAppVersion").getAsInt()) { r.fail("13"); return; }
        if (nick.isEmpty()) { r.fail("30"); return; }
        if (user == null) { r.fail("3"); return; }
        int failed = store.failedLogins.getOrDefault(Store.key(nick), 0);
        if (failed >= MAX_FAILED_LOGINS) {
            String uid = r.param("captchaUid"), answer = r.param("captchaResponse");
            if (uid.isEmpty() && answer.isEmpty()) { r.api(16, "16", new JsonObject()); return; }
            if (!store.captchas.checkPair(uid, answer)) { r.fail("1"); return; }
        }
        if (!user.password.equals(r.param("password"))) {
            store.failedLogins.put(Store.key(nick), failed + 1);
            if (failed + 1 >= MAX_FAILED_LOGINS) r.api(16, "16", new JsonObject());
            else r.fail("5");
            return;
        }
        store.failedLogins.remove(Store.key(nick));
        if (user.banned) { r.fail("10"); return; }
        JsonObject regulation = store.config.getAsJsonObject("regulation");
        int current = regulation.get("id").getAsInt();
        if (user.regulation != current) {
            if (r.intParam("regulation", 0) != current) {
                JsonObject data = new JsonObject();
                data.addProperty("regulation", current);
                data.addProperty("regulationEffectDate", regulation.get("date").getAsString());
                r.api(2, "7", data);
                return;
            }
            user.regulation = current;
        }
        r.ok(loggedIn(store.open(user.nick, false)));
    }

    /** POST scp/user/guest */
    void guest(Request r) throws IOException {
        if (r.intParam("appVersion", 0) < store.config.get("minAppVersion").getAsInt()) { r.fail("13"); return; }
        String uid = r.param("captchaUid"), answer = r.param("captchaResponse");
        if (uid.isEmpty() || answer.isEmpty()) { r.fail("101"); return; }
        if (!store.captchas.checkPair(uid, answer)) { r.fail("1"); return; }
        if (r.intParam("rulesAccept", 0) != 1) { r.fail("7"); return; }
        String nick = r.param("nickname").trim();
        if (r.intParam("randomNick", 0) == 1) {
            do nick = "Gosc" + (1000 + Store.randomInt(9000)); while (store.nickInUse(nick) || store.user(nick) != null);
        } else {
            String error = nickError(nick);
            if (error != null) { r.fail(error); return; }
        }
        r.ok(loggedIn(store.open(nick, true)));
    }

    private String nickError(String nick) {
        if (nick.isEmpty()) return "30";
        if (nick.length() > MAX_NICK_LENGTH) return "4";
        if (!nick.matches("[\\p{L}][\\p{L}0-9_.\\-]*")) return "80";
        for (var forbidden : store.config.getAsJsonArray("forbiddenNicks"))
            if (Store.key(nick).contains(forbidden.getAsString())) return "12";
        if (store.user(nick) != null) return "2";
        if (store.nickInUse(nick)) return "14";
        return null;
    }

    /** data "0" is the session id (room login, sessionKey); token is the payment Bearer. */
    private static JsonObject loggedIn(Store.Session s) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy,HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Europe/Warsaw"));
        String when = format.format(new Date(s.loginTime));
        JsonObject data = new JsonObject();
        data.addProperty("0", s.id);
        data.addProperty("login", s.nick);
        data.addProperty("token", s.token);
        data.addProperty("loginDate", when);
        data.addProperty("timestamp", when);
        return data;
    }

    /** POST user/removeAccount */
    void removeAccount(Request r) throws IOException {
        String login = r.param("login");
        Store.User user = store.user(login);
        if (store.session(r.param("sessionKey"), login) == null || user == null) { r.fail("13"); return; }
        if (!user.password.equals(r.param("password"))) { r.fail("5"); return; }
        store.users.remove(Store.key(login));
        store.settings.remove(Store.key(login));
        store.sessions.values().removeIf(s -> Store.key(s.nick).equals(Store.key(login)));
        r.ok(new JsonObject());
    }

    /** POST user/registerAccount: a guest's nick waits with its password and e-mail (optional) for the payment. */
    void preregister(Request r) throws IOException {
        Store.Session s = store.session(r.param("sessKey"), null);
        String pwd = r.param("pwd"), email = r.param("email").trim();
        if (s == null || !s.guest) { r.fail("13"); return; }
        if (pwd.length() < 6) { r.fail("5"); return; }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) { r.fail("11"); return; }
        s.pendingPassword = pwd;
        s.pendingEmail = email;
        r.ok(new JsonObject());
    }
}
