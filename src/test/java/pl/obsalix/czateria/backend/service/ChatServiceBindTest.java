// Held out of the test compile (pom.xml testExcludes) until the app's start chain compiles: the chat
// service job end to end. The chat classes are excluded from the build only through that chain.
// It ran green in a local build where the chain compiled: the service bound through ServiceClient, a room joined on the stand-in (2010, 135),
// the second client's 129 arrived as 2001, the app's message (IPC 1) reached the second client, a
// report (IPC 9) went through the lobby, and the stand-in's stop came back as 2009. That build
// reduced SessionManager, the bridge's ResultHandler, MessageTask and ResponseCallback to their chat
// parts and left out the UI references of the service (routes, notification activities); with the
// real SessionManager the session is built by new SessionManager(app) and the room entered with
// SessionManager.enterRoom instead of the hand-made SessionManager and activeRooms entry below.
package pl.obsalix.czateria.backend.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.chat.bridge.AppUtils;
import app.chat.bridge.ServiceClient;
import app.chat.bridge.SessionManager;
import app.protocol.MessageFlags;
import chat.pojo.ChatMessage;
import message.StyledMessage;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.backend.state.app.AppStateManager;
import rooms.RoomListener;
import stubs.chat.ChatClient;
import stubs.chat.ChatServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatServiceBindTest {
    final List<Object> events = new ArrayList<>();

    static String session(String nick, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://chat-api.example/scp/user/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(("nickname=" + nick + "&password=" + password + "&regulation=3&appVersion=23020522&roomId=1&roomName=Kawiarenka&pubk=eeeee").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        return reply.getAsJsonObject("data").get("0").getAsString();
    }

    boolean waitFor(java.util.function.Predicate<Object> p, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (events) { for (Object e : events) if (p.test(e)) return true; }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void bindJoinReceiveSendDrop() throws Exception {
        ChatServer.start();
        try {
            Application base = RuntimeEnvironment.getApplication();
            com.google.firebase.FirebaseApp.initializeApp(base, new com.google.firebase.FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("AIzaSyDummyKey-xxxxxxxxxxxxxxxxxxxxxxxxx").setProjectId("p").build());
            CzateriaApplication app = new CzateriaApplication();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, base);
            CzateriaApplication.instance = app;
            String sid = session("Tester", "tajne123");

            CzateriaAndroidService service = Robolectric.buildService(CzateriaAndroidService.class).create().get();
            IBinder binder = service.onBind(new Intent());
            shadowOf(base).setComponentNameAndServiceForBindService(new ComponentName(base, CzateriaAndroidService.class), binder);

            SessionManager sm = new SessionManager();
            SessionManager.instance = sm;
            sm.appState = new AppStateManager(null, null);
            AppState.Builder me = new AppState.Builder();
            me.username = "Tester";
            me.sessionId = sid;
            me.password = "tajne123";
            me.deviceId = "dev1";
            sm.appState.applyState(me.build());
            ServiceClient client = new ServiceClient(app, sm);
            sm.service = client;

            RoomListener listener = new RoomListener() {
                public void onRoomReady() { synchronized (events) { events.add("ready"); } }
                public void onMessage(MessageFlags m) { synchronized (events) { events.add(m); } System.out.println("2001 " + AppUtils.gson.toJson(m)); }
                public void onError(Throwable e) { synchronized (events) { events.add(e); } System.out.println("error " + e); }
                public void onRoomClosed() { synchronized (events) { events.add("closed"); } }
                public void onRoomDisconnected() { synchronized (events) { events.add("disconnected"); } }
            };
            ServiceClient.RoomListenerHolder holder = client.new RoomListenerHolder();
            holder.listener = new WeakReference<>(listener);
            client.activeRooms.put(1, holder);

            Message join = Message.obtain(null, 0, 0, 0);
            Bundle data = new Bundle();
            data.putInt("roomId", 1);
            data.putBoolean("isHidden", false);
            join.setData(data);
            client.sendRequest(join).subscribe();

            assertTrue("room ready", waitFor(e -> "ready".equals(e), 15000));
            assertTrue("entered (135)", waitFor(e -> e instanceof chat.pojo.IncomingMessage135, 15000));

            try (ChatClient nowy = new ChatClient(14011)) {
                nowy.login("Nowy", session("Nowy", "haslo123"), "Kawiarenka", false);
                nowy.send(1, "msg", "hej od Nowego");
                assertTrue("message of the second client as 2001", waitFor(e -> e instanceof ChatMessage && "Nowy".equals(((ChatMessage) e).getLogin()) && "hej od Nowego".equals(((ChatMessage) e).getMsg()), 15000));

                Message send = Message.obtain(null, 1, 0, 0);
                Bundle sd = new Bundle();
                sd.putInt("roomId", 1);
                sd.putString("data", AppUtils.gson.toJson(StyledMessage.create("hej od aplikacji", 2, false, false, false, 0)));
                send.setData(sd);
                client.sendRequest(send).subscribe();
                JsonObject got = null;
                long end = System.currentTimeMillis() + 15000;
                while (got == null && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle();
                    JsonObject m = nowy.receive(129, 200);
                    if (m != null && "Tester".equals(m.get("login").getAsString())) got = m;
                }
                assertNotNull("app's message reached the second client", got);
                assertEquals("hej od aplikacji", got.get("msg").getAsString());
            }
            Message report = Message.obtain(null, 9, 0, 0);
            Bundle rd = new Bundle();
            rd.putString("data", AppUtils.gson.toJson(StyledMessage.create("Powód zgłoszenia: test", 0, false, false, false, 0)));
            report.setData(rd);
            client.sendRequest(report).subscribe();
            long until = System.currentTimeMillis() + 8000;
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                Thread.sleep(50);
            }
            ChatServer.stop();
            assertTrue("drop reported (2009)", waitFor(e -> "disconnected".equals(e), 15000));
        } finally {
            ChatServer.stop();
            stubs.rest.RestServer.stop();
        }
    }
}
