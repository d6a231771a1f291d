// Stand-in REST server (stubs/, not app code): the consent host's JSON APIs,
// GET /api/{chunk}/v1.0/tcf (TCF consent lists) and GET /api/{chunk}/v1.0/message (the dynamic
// board message), from stubs/data/consent.json.
package stubs.rest;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Consent {
    private static final Pattern API = Pattern.compile("/api/([\\w-]+)/v1\\.0/(tcf|message)");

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
}
