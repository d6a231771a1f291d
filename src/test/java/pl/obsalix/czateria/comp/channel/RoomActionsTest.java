package pl.obsalix.czateria.comp.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.chat.bridge.SessionManager;
import pl.obsalix.czateria.backend.state.app.AppState;
import app.ui.tabs.RoomsFragment;
import pl.obsalix.czateria.StaticMappings;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage;
import pl.obsalix.czateria.comp.channel.messagesarea.TextMessageView;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.ToolbarFragment;
import pl.obsalix.czateria.comp.profile.other.Profile;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import pl.obsalix.czateria.comp.main.popup.rooms.ShowOpenedRooms;
import rooms.ui.RoomTileView;
import stubs.chat.ChatClient;

/**
 * What the user does in and around an entered room (main screen, session, bound chat service, a second user in
 * the room): closing the room from the opened-rooms popup, starring a room tile, the profile's friend switch, an
 * emoticon and a reply's nick into the footer, the room's welcome text. Each test ends its session's service binding,
 * so that the next binds its own service.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomActionsTest {
    private final Room room = new Room(1, "Kawiarenka", 14011);
    private ActivityController<MainActivity> screen;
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

    /** Logged in as Tester, the main screen on the room groups. */
    private void mainScreen() throws Exception {
        screen = TestSession.mainScreen();
        main = screen.get();
    }

    /** The main screen on the room's page (entered), and a second user in the room. */
    private void enterRoom() throws Exception {
        screen = TestSession.enterRoom(room);
        main = screen.get();
        other = TestSession.nowyIn(room);
    }

    @After
    public void stop() throws Exception {
        TestSession.close(screen, other);
    }

    @Test
    public void theOpenedRoomsPopupsCloseLeavesTheRoom() throws Exception {
        enterRoom();
        RoomEntryTest.groupFromDrawer(main, "Towarzyskie"); // back to the rooms list
        assertTrue(TestSession.waitFor(() -> EventBus.getDefault().getStickyEvent(InternalAppStateEvent.class).status != ToolbarFragment.ToolbarMode.FOR_ROOM));
        assertTrue("the toolbar's opened rooms icon", TestSession.toolbar(main).rightIcon.isShown());
        TestSession.toolbar(main).rightIcon.performClick();
        assertTrue("the opened rooms popup", TestSession.waitFor(() -> TestSession.find(main.getWindow().getDecorView(), ShowOpenedRooms.class) != null
                && TestSession.find(TestSession.find(main.getWindow().getDecorView(), ShowOpenedRooms.class), RoomTileView.class) != null));
        TestSession.find(TestSession.find(main.getWindow().getDecorView(), ShowOpenedRooms.class), RoomTileView.class).binding.nameView.performClick();
        assertTrue("the room closed, its tab gone", TestSession.waitFor(() -> service().getOpenedRoomsState().getRoom(1) == null
                && main.getSupportFragmentManager().getFragments().stream().noneMatch(RoomsFragment.class::isInstance)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("and not opened again", service().getOpenedRoomsState().getRoom(1));
    }

    @Test
    public void aRoomTilesStarMakesTheRoomAFavourite() throws Exception {
        mainScreen();
        assertTrue("the room's tile", TestSession.waitFor(() -> tile("Kawiarenka") != null));
        tile("Kawiarenka").binding.iconView.performClick();
        RoomsCatalog catalog = SessionManager.instance.roomsGroups;
        assertEquals("the favourites group in front", RoomsGroup.FAVOURITES, catalog.groups.get(0));
        assertTrue("the room in it", catalog.favouriteRooms.contains(room));
        AppState user = SessionManager.instance.appState.state;
        assertTrue("FAVORITE_ROOMS stored by the REST stand-in", TestSession.waitFor(() -> {
            JsonElement data = SessionManager.instance.backend.api.getUserPreferences(user.getUsername(), user.getSessionId()).blockingGet().getData();
            return data.isJsonObject() && data.getAsJsonObject().has("FAVORITE_ROOMS")
                    && "1".equals(data.getAsJsonObject().get("FAVORITE_ROOMS").getAsString());
        }));
    }

    @Test
    public void theProfilesFriendSwitchMakesTheUserAFriend() throws Exception {
        enterRoom();
        Profile profile = TestSession.openProfile(main, "Nowy");
        assertTrue("Nowy's profile", TestSession.waitFor(() -> profile.binding.secondSwitch.getSwitch().isEnabled()));
        profile.binding.secondSwitch.getSwitch().performClick();
        assertTrue("Nowy a friend", TestSession.waitFor(() -> service().getFriendsEnemiesState().isFriend("Nowy")));
    }

    @Test
    public void anEmoticonFromTheFootersPanelGoesIntoTheInput() throws Exception {
        enterRoom();
        ChannelFragmentFooter footer = roomFooter();
        footer.binding.smileyIcon.performClick();
        RecyclerView grid = TestSession.find(footer.binding.pageContainer, RecyclerView.class);
        assertNotNull("the emoticons panel", grid);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 300);
        grid.getChildAt(1).performClick();
        assertEquals(StaticMappings.getEmotions().get(1).code, footer.binding.messageInput.getText().toString().trim());
    }

    @Test
    public void aMessagesReplyIconPutsItsNickInTheFooter() throws Exception {
        enterRoom();
        other.send(1, "msg", "kto odpowie?");
        assertTrue("the message's view", TestSession.waitFor(() -> messageView("kto odpowie?") != null));
        messageView("kto odpowie?").holder.replyIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nowy ", roomFooter().binding.messageInput.getText().toString());
    }

    @Test
    public void anEnteredRoomShowsTheWelcomeText() throws Exception {
        enterRoom();
        assertTrue("the REST stand-in's welcome for a user with a password", TestSession.waitFor(() -> ChannelFragment.adaptersById.get("Kawiarenka").messages.stream()
                .anyMatch(m -> m instanceof ChatMessage && "Witaj ponownie! Miłych rozmów.".equals(String.valueOf(((ChatMessage) m).content)))));
    }

    private TextMessageView messageView(String text) {
        List<TextMessageView> views = new ArrayList<>();
        findAll(main.getWindow().getDecorView(), TextMessageView.class, views);
        return views.stream().filter(v -> v.isShown() && v.holder.textView.getText().toString().contains(text)).findFirst().orElse(null);
    }

    private ChannelFragmentFooter roomFooter() {
        List<ChannelFragmentFooter> footers = new ArrayList<>();
        findAll(main.getWindow().getDecorView(), ChannelFragmentFooter.class, footers);
        return footers.stream().filter(f -> f.isShown() && f.target instanceof Room).findFirst().get();
    }

    private RoomTileView tile(String name) {
        List<RoomTileView> tiles = new ArrayList<>();
        findAll(main.getWindow().getDecorView(), RoomTileView.class, tiles);
        return tiles.stream().filter(t -> t.isShown() && t.binding.room != null && name.equals(t.binding.room.getName())).findFirst().orElse(null);
    }

    public static <T extends View> void findAll(View v, Class<T> type, List<T> into) {
        if (type.isInstance(v)) into.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findAll(((ViewGroup) v).getChildAt(i), type, into);
    }
}
