// Stand-in payment server (stubs/, not app code) for payment.example: the payment page the app's
// PaymentActivity loads. The app re-sends the page request as a POST with "Authorization: Bearer
// <login token>"; the page answers for the session of that token through the app's JsBridge
// (appReady, then success, cancel or error). No payment can be made here: a pre-registration stays
// unpaid (the page offers only to cancel) unless a test's own call sets Store.Session.paid.
// It also lists the registration's products and their prices (stubs/data/api.json "products").
package stubs.rest;

import com.google.gson.JsonObject;

import java.io.IOException;

final class Payment {
    static final String HOST = "payment.example";
    static final String CONFIRM_PATH = "/v1/czateria-apk/nowe-konto";

    private final Store store;

    Payment(Store store) {
        this.store = store;
    }

    /** GET /v1/czateria-apk/nowe-konto/products: one product per way of paying (sms, blik, payu), with its price. */
    void products(Request r) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.add("data", store.config.get("products"));
        r.json(reply);
    }

    /** POST /v1/czateria-apk/nowe-konto with the Bearer token of a login. */
    void confirm(Request r) throws IOException {
        String auth = String.valueOf(r.exchange.getRequestHeaders().getFirst("Authorization"));
        String token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        Store.Session session = null;
        for (Store.Session s : store.sessions.values()) {
            if (s.token.equals(token)) session = s;
        }
        String script;
        String body;
        if (session == null) {
            script = "JsBridge.error('unauthorized');";
            body = "Unknown session.";
        } else if (session.pendingPassword == null) {
            script = "JsBridge.error('no registration');";
            body = "No registration waits for a payment.";
        } else if (session.paid) {
            script = "JsBridge.success();";
            body = "Payment received for " + escape(session.nick) + ".";
        } else {
            script = "";
            body = "No payment received for " + escape(session.nick) + "."
                    + "</p><p><button onclick=\"JsBridge.cancel()\">Cancel</button>";
        }
        r.text(200, "text/html", "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Payment</title></head><body><p>" + body + "</p><script>"
                + "if (window.JsBridge) { JsBridge.appReady(); " + script + " }"
                + "</script></body></html>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
