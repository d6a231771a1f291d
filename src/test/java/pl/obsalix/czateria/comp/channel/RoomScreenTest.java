package pl.obsalix.czateria.comp.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.bridge.SessionManager;
import app.events.LoginChannelEvent;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.CzateriaAndroidService;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage;
import pl.obsalix.czateria.comp.channel.messagesarea.MessageAdapter;
import pl.obsalix.czateria.comp.main.MainActivity;
import stubs.chat.ChatClient;
import stubs.chat.ChatServer;
import stubs.rest.RestServer;
import viewmodel.AccountViewModel;

/**
 * Enter a room, read and send from the main screen: with a session, a room tile's event (LoginChannelEvent) opens
 * the room's page, which enters the room through the bound chat service; another user's message shows in its
 * list, and what the user types in the footer and sends reaches that user.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomScreenTest {

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void roomPageShowsTheRoomsMessagesAndSendsTheFootersText() throws Exception {
        ChatServer.start();
        try {
            CzateriaApplication app = (CzateriaApplication) RuntimeEnvironment.getApplication();
            SessionManager sm = SessionManager.instance;
            CzateriaAndroidService service = Robolectric.buildService(CzateriaAndroidService.class).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CzateriaAndroidService.class), service.onBind(new Intent()));
            sm.logout(true);
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
            AccountViewModel me = new AccountViewModel(sm.backend.api.login(null, null, false, "Tester", "tajne123",
                    "Kawiarenka", 1, "eeeee", 3, 23020522).blockingGet());
            List<Object> done = new ArrayList<>();
            sm.setActiveCredentials("Tester", me.login, "tajne123", null, System.currentTimeMillis(), app)
                    .subscribe(() -> done.add("ok"), done::add);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(waitFor(() -> sm.service.serviceHolder.isPresent()));
            EventBus.getDefault().post(new LoginChannelEvent(new Room(1, "Kawiarenka", 14011), false, null));
            assertTrue("room screen adapter", waitFor(() -> ChannelFragment.adaptersById.get("Kawiarenka") != null));
            try (ChatClient other = new ChatClient(14011)) {
                other.login("Nowy", new AccountViewModel(sm.backend.api.login(null, null, false, "Nowy", "haslo123",
                        "Kawiarenka", 1, "eeeee", 3, 23020522).blockingGet()).login, "Kawiarenka", false);
                other.send(1, "msg", "hej w pokoju");
                assertTrue("message in the room's list", waitFor(() -> {
                    MessageAdapter a = (MessageAdapter) ChannelFragment.adaptersById.get("Kawiarenka");
                    return a != null && a.messages.stream().anyMatch(m -> m instanceof ChatMessage
                            && "Nowy".equals(((ChatMessage) m).nick) && "hej w pokoju".equals(((ChatMessage) m).content));
                }));

                // the user types in the room's footer and taps send: the other user gets it
                ChannelFragmentFooter footer = find(main.getWindow().getDecorView(), ChannelFragmentFooter.class);
                footer.binding.messageInput.setText("czesc z aplikacji");
                footer.binding.sendWrapper.performClick();
                JsonObject got = null;
                long end = System.currentTimeMillis() + 15000;
                while (got == null && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                    JsonObject m = other.receive(129, 200);
                    if (m != null && "Tester".equals(m.get("login").getAsString())) got = m;
                }
                assertNotNull("the footer's message reached the other user", got);
                assertEquals("czesc z aplikacji", got.get("msg").getAsString());
            }
        } finally {
            ChatServer.stop();
            RestServer.stop();
        }
    }
}
