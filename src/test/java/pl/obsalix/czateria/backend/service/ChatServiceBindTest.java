package pl.obsalix.czateria.backend.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.bridge.AppUtils;
import app.chat.bridge.ServiceClient;
import app.chat.bridge.SessionManager;
import app.chat.messages.ChatMessageHelper;
import app.protocol.MessageFlags;
import chat.pojo.ChatMessage;
import message.StyledMessage;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.pojo.Room;
import rooms.RoomListener;
import stubs.chat.ChatClient;
import stubs.chat.ChatServer;
import stubs.rest.RestServer;
import stubs.rest.Store;
import viewmodel.AccountViewModel;

/**
 * The chat service job: the app binds the service as its activities do, enters a room on the chat
 * stand-in, hears a second user's message (2001), sends its own (IPC 1), joins the lobby to hand in a
 * report (IPC 9) and is told of the dropped socket (2009).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceBindTest {
    private final List<Object> events = new ArrayList<>();

    private final RoomListener listener = new RoomListener() {
        public void onRoomReady() { add("ready"); }
        public void onMessage(MessageFlags m) { add(m); }
        public void onError(Throwable e) { add(e); }
        public void onRoomClosed() { add("closed"); }
        public void onRoomDisconnected() { add("disconnected"); }
        public void reconnect() { add("reconnect"); }
    };

    private void add(Object event) {
        synchronized (events) { events.add(event); }
    }

    private boolean heard(Predicate<Object> p) throws InterruptedException {
        return TestSession.waitFor(() -> { synchronized (events) { return events.stream().anyMatch(p); } });
    }

    @Test
    public void bindEnterReceiveSendDrop() throws Exception {
        ChatServer.start();
        try {
            CzateriaApplication app = (CzateriaApplication) RuntimeEnvironment.getApplication();
            SessionManager sm = SessionManager.instance;
            // Robolectric runs no service on bindService: the service is created and its binder handed to the binding
            CzateriaAndroidService service = Robolectric.buildService(CzateriaAndroidService.class).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CzateriaAndroidService.class), service.onBind(new Intent()));

            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718"); // as a device has
            AccountViewModel me = TestSession.login("Tester", "tajne123");
            List<Object> done = new ArrayList<>();
            sm.setActiveCredentials("Tester", me.login, "tajne123", null, System.currentTimeMillis(), app)
                    .subscribe(() -> done.add("credentials"), done::add);
            ServiceClient client = sm.service;
            client.connect();
            assertTrue("the service's state (2006)", TestSession.waitFor(() -> client.serviceHolder.isPresent()));
            // the room's tab opens as OpenedChannelsFragment.openChannel does, its page then enters the room
            Room room = new Room(1, "Kawiarenka", 14011);
            assertTrue(client.serviceHolder.get().getOpenedRoomsState().addOrUpdateRoom(room));
            Message open = Message.obtain(null, 4000, 0, 0);
            Bundle args = new Bundle();
            ChatMessageHelper.putObject(args, room);
            args.putInt("subcode", 4005);
            open.setData(args);
            client.sendRequest(open).subscribe();
            sm.enterRoom(room, listener);
            assertTrue("room ready (2010)", heard("ready"::equals));
            assertEquals(List.of("credentials"), done);

            try (ChatClient other = new ChatClient(14011)) {
                other.login("Nowy", TestSession.login("Nowy", "haslo123").login, "Kawiarenka", false);
                other.send(1, "msg", "hej od Nowego");
                assertTrue("the second user's message (2001)", heard(e -> e instanceof ChatMessage
                        && "Nowy".equals(((ChatMessage) e).getLogin()) && "hej od Nowego".equals(((ChatMessage) e).getMsg())));

                // what the room's footer sends (RoomMessageSender), once the service reports the room connected
                assertTrue(client.serviceHolder.get().getOpenedRoomsState().getRoom(1).isConnected());
                Message send = Message.obtain(null, 1, 0, 0);
                Bundle data = new Bundle();
                data.putInt("roomId", 1);
                data.putString("data", AppUtils.gson.toJson(StyledMessage.create("hej od aplikacji", 2, false, false, false, 0)));
                send.setData(data);
                client.sendRequest(send).subscribe();
                JsonObject got = null;
                long end = System.currentTimeMillis() + 15000;
                while (got == null && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle();
                    JsonObject m = other.receive(129, 200);
                    if (m != null && "Tester".equals(m.get("login").getAsString())) got = m;
                }
                assertNotNull("the app's message reached the second user", got);
                assertEquals("hej od aplikacji", got.get("msg").getAsString());
            }
            // what the report dialog sends (BadBehaviourSendClickListener): the service joins the lobby and hands it in there
            Store store = RestServer.start();
            Message report = Message.obtain(null, 9, 0, 0);
            Bundle reportData = new Bundle();
            String text = "Powód zgłoszenia: spam. <room>Kawiarenka</room> ogół - reklamy (<userName>Nowy</userName>)";
            reportData.putString("data", AppUtils.gson.toJson(StyledMessage.create(text, 0, false, false, false, 0)));
            report.setData(reportData);
            client.sendRequest(report).subscribe();
            assertTrue("the report handed in from the lobby", TestSession.waitFor(() -> store.reports.stream()
                    .anyMatch(r -> "chat report".equals(r.get("kind")) && "Tester".equals(r.get("login")) && text.equals(r.get("msg")))));
            ChatServer.stop();
            assertTrue("dropped socket (2009)", heard("disconnected"::equals));
        } finally {
            ChatServer.stop();
            RestServer.stop();
        }
    }
}
