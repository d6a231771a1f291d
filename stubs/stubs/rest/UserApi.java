// Stand-in REST server (stubs/, not app code): the rest of the API host. Captchas (JSONP and
// image), welcome texts, the regulation page, per-user settings, and the abuse reports and
// contact forms, which are checked against their captcha and recorded.
package stubs.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

final class UserApi {
    private static final String[] REPORT_FIELDS = {"serviceId", "reportEmailSubject", "reportEmailAttachmentName",
            "roomName", "userNick", "adminLogin", "reason", "avatarUrl", "data"};

    private final Store store;

    UserApi(Store store) {
        this.store = store;
    }

    /** GET captcha/getEnigmaJS?type&ctime&callback: JSONP, callback( {...} ). */
    void captcha(Request r) throws IOException {
        String uid = store.captchas.issue(r.intParam("ctime", 300));
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("url", "https://" + RestServer.API_HOST + "/captcha/image/" + uid + ".png");
        o.addProperty("type", r.param("type"));
        o.addProperty("question", "Przepisz kod z obrazka");
        String callback = r.param("callback").isEmpty() ? "callback" : r.param("callback");
        r.text(200, "application/javascript", callback + "( " + Request.GSON.toJson(o) + " )");
    }

    /** GET captcha/image/{uid}.png */
    void captchaImage(Request r) throws IOException {
        String uid = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".png", "");
        byte[] png = store.captchas.png(uid);
        if (png == null) r.notFound();
        else r.send(200, "image/png", png);
    }

    /** GET user/welcome?type=0|1 (0: user without password, 1: with password). */
    void welcome(Request r) throws IOException {
        JsonElement text = store.config.getAsJsonObject("welcome").get(String.valueOf(r.intParam("type", 0)));
        if (text == null) r.fail("13");
        else r.ok(text);
    }

    /** GET user/regulations?color&date: the regulation in force at that date. */
    void regulations(Request r) throws IOException {
        JsonObject regulation = store.config.getAsJsonObject("regulation");
        String color = r.param("color").isEmpty() ? "#fff" : r.param("color");
        r.text(200, "text/html", "<html><body style=\"background:" + color.replaceAll("[^#0-9a-zA-Z]", "") + "\"><h3>Regulamin (" +
                regulation.get("date").getAsString() + ")</h3><p>" + regulation.get("text").getAsString() + "</p></body></html>");
    }

    /** GET user/settings/getAll: [{set_name, set_id}]. */
    void settingIds(Request r) throws IOException {
        JsonArray ids = new JsonArray();
        for (Map.Entry<String, JsonElement> e : store.config.getAsJsonObject("settings").entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("set_name", e.getKey());
            o.addProperty("set_id", e.getValue().getAsJsonArray().get(0).getAsInt());
            ids.add(o);
        }
        r.ok(ids);
    }

    /** POST user/settings/get: the stored values, numbers where the setting is numeric; [] when none. */
    void settings(Request r) throws IOException {
        if (store.session(r.param("sessionKey"), r.param("login")) == null) { r.fail("13"); return; }
        Map<String, String> values = store.settingsOf(r.param("login"));
        if (values.isEmpty()) { r.ok(new JsonArray()); return; }
        JsonObject data = new JsonObject();
        JsonObject defs = store.config.getAsJsonObject("settings");
        synchronized (values) {
            values.forEach((name, value) -> {
                if (defs.getAsJsonArray(name).get(1).getAsString().equals("int")) data.addProperty(name, Integer.valueOf(value));
                else data.addProperty(name, value);
            });
        }
        r.ok(data);
    }

    /** POST user/settings/set: settings[0][settingId], settings[0][settingValue]. */
    void setSetting(Request r) throws IOException {
        if (store.session(r.param("sessionKey"), r.param("login")) == null) { r.fail("13"); return; }
        int id = r.intParam("settings[0][settingId]", -1);
        String value = r.param("settings[0][settingValue]");
        for (Map.Entry<String, JsonElement> e : store.config.getAsJsonObject("settings").entrySet()) {
            JsonArray def = e.getValue().getAsJsonArray();
            if (def.get(0).getAsInt() != id) continue;
            if (def.get(1).getAsString().equals("int") && !value.matches("-?\\d+")) break;
            Map<String, String> values = store.settingsOf(r.param("login"));
            synchronized (values) {
                values.put(e.getKey(), value);
            }
            r.ok(new JsonObject());
            return;
        }
        r.fail("13");
    }

    /** POST common/sendabuse (multipart; the bad-behaviour form adds avatarUrl). */
    void sendAbuse(Request r) throws IOException {
        if (!store.captchas.checkForm(r.param("captchaUid"), r.param("captchaResponse"))) { r.fail("1", -9); return; }
        if (r.param("userNick").isEmpty() || r.param("reason").isEmpty()) { r.fail("13"); return; }
        Map<String, String> fields = new java.util.LinkedHashMap<>();
        for (String f : REPORT_FIELDS) if (r.params.containsKey(f)) fields.put(f, r.param(f));
        store.record("abuse", fields);
        r.ok(new JsonObject());
    }

    /** POST common/sendForm: a comment with its author's e-mail and nick. */
    void sendForm(Request r) throws IOException {
        if (!store.captchas.checkForm(r.param("captchaUid"), r.param("captchaResponse"))) { r.fail("1", -9); return; }
        if (r.param("content").isBlank()) { r.fail("13"); return; }
        store.record("form", Map.of("content", r.param("content"), "email", r.param("email"), "username", r.param("username")));
        r.ok(new JsonObject());
    }
}
