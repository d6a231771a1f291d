package stubs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
 * Two clients in one room of the chat stand-in, logged in with sessions of the REST stand-in: a room
 * message and a priv reach the other side, and a priv to someone absent comes back as sub 15.
 */
public class ChatServerTest {
    @BeforeClass
    public static void start() throws Exception {
        ChatServer.start();
    }

    @AfterClass
    public static void stop() {
        ChatServer.stop();
        stubs.rest.RestServer.stop();
    }

    /** The session id (data "0") of a registered login on the REST stand-in. */
    private static String session(String nick, String password) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("https://chat-api.example/scp/user/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(("nickname=" + nick + "&password=" + password + "&regulation=3&appVersion=23020522&roomId=1&roomName=Kawiarenka&pubk=eeeee")
                    .getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(reply.toString(), 1, reply.get("status").getAsInt());
        return reply.getAsJsonObject("data").get("0").getAsString();
    }

    @Test
    public void roomMessageAndPrivReachTheOtherUser() throws Exception {
        try (ChatClient tester = new ChatClient(14011); ChatClient nowy = new ChatClient(14011)) {
            tester.login("Tester", session("Tester", "tajne123"), "Kawiarenka", false);
            nowy.login("Nowy", session("Nowy", "haslo123"), "Kawiarenka", false);
            assertEquals("Tester", tester.receive(128, 5000).getAsJsonArray("users").get(0).getAsJsonObject().get("login").getAsString());
            assertEquals("Nowy", tester.receive(128, 5000).getAsJsonArray("users").get(0).getAsJsonObject().get("login").getAsString());

            nowy.send(1, "msg", "Cześć wszystkim", "msgColorId", 3, "msgIsBold", true);
            JsonObject seen = tester.receive(129, 5000);
            assertNotNull(seen);
            assertEquals("Nowy", seen.get("login").getAsString());
            assertEquals("Cześć wszystkim", seen.get("msg").getAsString());
            assertEquals(3, seen.get("msgColorId").getAsInt());

            nowy.send(97, "subcode", 1, "user", "Tester", "msg", "hej na privie");
            JsonObject priv = tester.receive(97, 5000);
            assertNotNull(priv);
            assertEquals("Nowy", priv.get("user").getAsString());
            assertEquals("hej na privie", priv.get("msg").getAsString());

            tester.send(97, "subcode", 1, "user", "Nieobecny", "msg", "halo");
            assertEquals(15, tester.receive(97, 5000).get("subcode").getAsInt());
        }
    }
}
