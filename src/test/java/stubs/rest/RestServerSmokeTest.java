package stubs.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The stand-in REST server reached as the app reaches it: its own hostnames, resolved through
 * stubs/hosts, over HTTPS trusted through stubs/tls/truststore.p12 (surefire's argLine).
 */
public class RestServerSmokeTest {
    private static Store store;

    @BeforeClass
    public static void start() throws Exception {
        store = RestServer.start();
    }

    @AfterClass
    public static void stop() {
        RestServer.stop();
    }

    private static String call(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(url, 200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static JsonObject captcha() throws IOException {
        String jsonp = call("https://chat-api.example/captcha/getEnigmaJS?type=1&ctime=300&callback=aa&_=1", null);
        assertTrue(jsonp, jsonp.startsWith("aa( {") && jsonp.endsWith("} )"));
        return JsonParser.parseString(jsonp.substring(4, jsonp.length() - 2)).getAsJsonObject();
    }

    @Test
    public void guestLoginSettingsRoomsGifsAndReports() throws IOException {
        String uid = captcha().get("uid").getAsString();
        String guest = "captchaResponse=" + RestServer.captchaAnswer(uid) + "&captchaUid=" + uid
                + "&newCaptcha=true&nickname=&pubk=eeeee&roomId=1&roomName=Kawiarenka&rulesAccept=1&randomNick=1&appVersion=23020522";
        JsonObject login = JsonParser.parseString(call("https://chat-api.example/scp/user/guest", guest)).getAsJsonObject();
        assertEquals(1, login.get("status").getAsInt());
        String nick = login.getAsJsonObject("data").get("login").getAsString();
        String sid = login.getAsJsonObject("data").get("0").getAsString();
        // the captcha is used up
        assertEquals("1", JsonParser.parseString(call("https://chat-api.example/scp/user/guest", guest)).getAsJsonObject().get("msg").getAsString());

        String who = "login=" + nick + "&sessionKey=" + sid;
        call("https://chat-api.example/user/settings/set", who + "&settings%5B0%5D%5BsettingId%5D=1&settings%5B0%5D%5BsettingValue%5D=5");
        JsonObject settings = JsonParser.parseString(call("https://chat-api.example/user/settings/get", who)).getAsJsonObject();
        assertEquals(5, settings.getAsJsonObject("data").get("NICK_COLOUR").getAsInt());

        JsonElement rooms = JsonParser.parseString(call("https://chat.example/rooms-list/front", null));
        assertEquals(68, rooms.getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt());

        JsonObject gifs = JsonParser.parseString(call("https://chat-api.example/images/get", null)).getAsJsonObject().getAsJsonObject("data");
        String attachment = gifs.getAsJsonObject("images_list").getAsJsonArray("cat1").get(0).getAsJsonArray().get(1).getAsString();
        assertTrue(call("https://img.example/-/" + attachment + "-O0.gif", null).startsWith("GIF8"));

        String form = "content=Dzieki&email=a%40b.pl&username=" + nick + "&captchaUid=" + uid + "&captchaResponse=0000";
        assertEquals(0, JsonParser.parseString(call("https://chat-api.example/common/sendForm", form)).getAsJsonObject().get("status").getAsInt());
        uid = captcha().get("uid").getAsString();
        form = form.replaceFirst("captchaUid=\\w+&captchaResponse=\\d+", "captchaUid=" + uid + "&captchaResponse=" + RestServer.captchaAnswer(uid));
        assertEquals(1, JsonParser.parseString(call("https://chat-api.example/common/sendForm", form)).getAsJsonObject().get("status").getAsInt());
        assertEquals("Dzieki", store.reports.get(store.reports.size() - 1).get("content"));
    }
}
