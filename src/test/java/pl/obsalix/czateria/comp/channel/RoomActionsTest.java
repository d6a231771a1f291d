package pl.obsalix.czateria.comp.channel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.bridge.SessionManager;
import app.events.LoginChannelEvent;
import app.ui.HeaderViewHolder;
import app.ui.tabs.RoomsFragment;
import events.RoomGroupSelectedEvent;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.ToolbarFragment;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import pl.obsalix.czateria.comp.main.popup.rooms.ShowOpenedRooms;
import rooms.ui.RoomTileView;
import stubs.chat.ChatClient;
import stubs.chat.ChatServer;
import stubs.rest.RestServer;

/**
 * What the user does in and around an entered room (main screen, session, bound chat service, a second user in
 * the room): closing the room from the opened-rooms popup.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomActionsTest {
    private final Room room = new Room(1, "Kawiarenka", 14011);
    private MainActivity main;
    private ChatClient other;

    private ChatServiceBase service() {
        return SessionManager.instance.service.serviceHolder.get();
    }

    private JsonObject receive(int code) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            JsonObject m = other.receive(code, 200);
            if (m != null) return m;
        }
        return null;
    }

    private void enterRoom() throws Exception {
        ChatServer.start();
        TestSession.logIn();
        SessionManager sm = SessionManager.instance;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestSession.waitFor(() -> sm.service.serviceHolder.isPresent()));
        EventBus.getDefault().post(new LoginChannelEvent(room, false, null));
        assertTrue("the room's page, entered", TestSession.waitFor(() -> ChannelFragment.adaptersById.get("Kawiarenka") != null
                && service().getOpenedRoomsState().getRoom(1) != null && service().getOpenedRoomsState().getRoom(1).isConnected()));
        other = new ChatClient(14011);
        other.login("Nowy", TestSession.login("Nowy", "haslo123").login, "Kawiarenka", false);
    }

    @After
    public void stop() throws Exception {
        if (other != null) other.close();
        ChatServer.stop();
        RestServer.stop();
    }

    @Test
    public void theOpenedRoomsPopupsCloseLeavesTheRoom() throws Exception {
        enterRoom();
        EventBus.getDefault().post(new RoomGroupSelectedEvent(1)); // back to the rooms list
        assertTrue(TestSession.waitFor(() -> EventBus.getDefault().getStickyEvent(InternalAppStateEvent.class).status != ToolbarFragment.ToolbarMode.FOR_ROOM));
        EventBus.getDefault().post(new HeaderViewHolder(new View(main))); // the toolbar's right icon
        assertTrue("the opened rooms popup", TestSession.waitFor(() -> find(main.getWindow().getDecorView(), ShowOpenedRooms.class) != null
                && find(find(main.getWindow().getDecorView(), ShowOpenedRooms.class), RoomTileView.class) != null));
        find(find(main.getWindow().getDecorView(), ShowOpenedRooms.class), RoomTileView.class).binding.nameView.performClick();
        assertTrue("the room closed, its tab gone", TestSession.waitFor(() -> service().getOpenedRoomsState().getRoom(1) == null
                && main.getSupportFragmentManager().getFragments().stream().noneMatch(RoomsFragment.class::isInstance)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("and not opened again", service().getOpenedRoomsState().getRoom(1));
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
