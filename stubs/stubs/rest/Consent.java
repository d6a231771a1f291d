// Stand-in REST server (stubs/, not app code): the consent host's JSON APIs,
// GET /api/{chunk}/v1.0/tcf (TCF consent lists) and GET /api/{chunk}/v1.0/message (the dynamic
// board message), from stubs/data/consent.json; and the consent portal's page that the app's consent
// screen shows (GET /app/{brand}/v1.0/cookies/{status}/{screen} on consent-portal.example): a checkbox
// per consent category of the query, set as its 1/0 there, each change handed to the app's
// MobileAppConnector.changeCheckbox, and a save button that calls MobileAppConnector.close().
package stubs.rest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Consent {
    private static final Pattern API = Pattern.compile("/api/([\\w-]+)/v1\\.0/(tcf|message)");
    private static final Pattern PAGE = Pattern.compile("/app/[\\w-]+/v1\\.0/cookies/[\\w-]+/[\\w-]+");

    private final Store store;

    Consent(Store store) {
        this.store = store;
    }

    void handle(Request r) throws IOException {
        Matcher m = API.matcher(r.path);
        if (!m.matches()) { r.notFound(); return; }
        boolean message = m.group(2).equals("message");
        JsonObject o = new JsonObject();
        if (message && (r.param("appName").isEmpty() || r.param("appPlatform").isEmpty())) {
            o.addProperty("status", "error");
            o.addProperty("code", 400);
        } else {
            o.addProperty("status", "success");
            o.addProperty("code", 200);
            o.add("data", store.read("consent.json").getAsJsonObject().get(m.group(2)));
        }
        r.json(o);
    }

    /** The consent page: the query's categories (labels from consent.json's "cookies") as checkboxes, and save. */
    void page(Request r) throws IOException {
        if (!PAGE.matcher(r.path).matches()) { r.notFound(); return; }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, JsonElement> c : store.read("consent.json").getAsJsonObject().getAsJsonObject("cookies").entrySet()) {
            if (!r.params.containsKey(c.getKey())) continue;
            body.append("<p><label><input type=\"checkbox\" id=\"").append(c.getKey()).append('"')
                    .append("1".equals(r.param(c.getKey())) ? " checked" : "")
                    .append(" onchange=\"MobileAppConnector.changeCheckbox('").append(c.getKey()).append("', this.checked)\"> ")
                    .append(c.getValue().getAsString()).append("</label></p>");
        }
        r.text(200, "text/html", "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Ustawienia prywatności</title></head><body><h1>Ustawienia prywatności</h1>"
                + body + "<p><button id=\"save\" onclick=\"MobileAppConnector.close()\">Zapisz</button></p></body></html>");
    }
}
