package pl.obsalix.czateria.comp.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.chat.bridge.SessionManager;
import app.chat.ui.RoomsGroupsAdapter;
import app.databinding.BaseButtonsBinding;
import dialog.CustomDialogFragment;
import app.dialog.OpeningRoomInfoDialogFragment;
import app.dialog.TooManyPrivsDialog;
import app.dialog.TooManyRoomsDialog;
import app.settings2.Settings2;
import app.ui.tabs.ChannelSelectFragment;
import app.ui.tabs.RoomsFragment;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.CzateriaApiService;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.backend.service.PrivState;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import pl.obsalix.czateria.comp.profile.other.Profile;
import pl.obsalix.czateria.comp.main.navigator.ListFragment;
import rooms.ui.RoomTileView;
import stubs.chat.ChatClient;
import stubs.rest.RestServer;
import viewmodel.AccountViewModel;

/**
 * Entering rooms from their tiles (main screen, session, bound chat service): two rooms get a page each and are
 * swiped between; an adult room asks until the user says to be over 18; the room limit refuses past ten rooms, the
 * priv limit past the user's maximum, not under it;
 * a second user going in and out shows per the go-in/go-out mode; a friend's login and a guest's lines per their
 * settings switches; a typed text is cut to its limit; a link the server refuses, alone or in a sentence, shows its notice.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomEntryTest {
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private ChatClient other;

    private ChatServiceBase service() {
        return SessionManager.instance.service.serviceHolder.get();
    }

    @After
    public void stop() throws Exception {
        Settings2.remoteConfig.putBoolean("imo18", false);
        Settings2.instance.goInOutMode = 0;
        Settings2.instance.friendsInOutShown = true;
        Settings2.instance.unregisteredMessagesShown = true;
        TestSession.close(screen, other);
    }

    /** Logged in as Tester, the main screen on the room groups. */
    private void mainScreen() throws Exception {
        screen = TestSession.mainScreen();
        main = screen.get();
    }

    /** A tap on the shown tile of that room. */
    private void tapTile(String name) throws Exception {
        List<RoomTileView> tiles = new ArrayList<>();
        assertTrue("the tile " + name, TestSession.waitFor(() -> {
            tiles.clear();
            RoomActionsTest.findAll(main.getWindow().getDecorView(), RoomTileView.class, tiles);
            tiles.removeIf(t -> !t.isShown() || t.binding.room == null || !name.equals(t.binding.room.getName()));
            return !tiles.isEmpty();
        }));
        tiles.get(0).binding.getRoot().performClick();
    }

    private boolean entered(int roomId) {
        RoomState room = service().getOpenedRoomsState().getRoom(roomId);
        return room != null && room.isConnected();
    }

    /** The drawer's entry of a room group: the groups screen on it. */
    public static void groupFromDrawer(MainActivity main, String name) throws Exception {
        ListFragment drawer = (ListFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(ListFragment.class::isInstance).findFirst().get();
        drawer.binding.recyclerView.measure(0, 0);
        drawer.binding.recyclerView.layout(0, 0, 600, 4000);
        List<RecyclerView> lists = new ArrayList<>();
        RoomActionsTest.findAll(drawer.binding.recyclerView, RecyclerView.class, lists);
        for (RecyclerView list : lists)
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof RoomsGroupsAdapter.RoomViewHolder && name.equals(((RoomsGroupsAdapter.RoomViewHolder) holder).binding.label)) {
                    holder.itemView.performClick();
                    assertTrue(TestSession.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                            .anyMatch(f -> f instanceof ChannelSelectFragment && f.isVisible())));
                    return;
                }
            }
        throw new AssertionError("no group " + name + " in the drawer");
    }

    /** The dialog's content shown now, or null. */
    private Fragment dialog() {
        CustomDialogFragment shown = (CustomDialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        return shown == null || !shown.isAdded() ? null : shown.content;
    }

    /** The page's lines gone, as its list is told. */
    private static void clear(String page) {
        ChannelFragment.adaptersById.get(page).messages.clear();
        ChannelFragment.adaptersById.get(page).notifyDataSetChanged();
    }

    private static long refusals() {
        return ChannelFragment.adaptersById.get("Kawiarenka").messages.stream().filter(m -> m instanceof ChatMessage
                && "Sorki, ale nie możesz podawać adresu strony.".equals(String.valueOf(((ChatMessage) m).content))).count();
    }

    private static boolean shows(String page, String text) {
        return ChannelFragment.adaptersById.get(page).messages.stream()
                .anyMatch(m -> m instanceof ChatMessage && text.equals(String.valueOf(((ChatMessage) m).content)));
    }

    @Test
    public void twoRoomsFromTheirTilesGetTheirOwnPagesAndAreSwiped() throws Exception {
        mainScreen();
        tapTile("Kawiarenka");
        assertTrue("Kawiarenka entered", TestSession.waitFor(() -> entered(1)));
        groupFromDrawer(main, "Towarzyskie");
        tapTile("Psychiatryk");
        assertTrue("Psychiatryk entered, on a page of its own", TestSession.waitFor(() -> entered(62)
                && ChannelFragment.adaptersById.get("Psychiatryk") != null));
        RoomsFragment rooms = (RoomsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(RoomsFragment.class::isInstance).findFirst().get();
        ViewPager pager = rooms.binding.pagerView;
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1); // a swipe to the other page
        assertTrue("Kawiarenka in front", TestSession.waitFor(() -> "Kawiarenka".equals(
                EventBus.getDefault().getStickyEvent(InternalAppStateEvent.class).activeChannel.getName())));
    }

    @Test
    public void anAdultRoomAsksUntilTheUserIsOver18() throws Exception {
        mainScreen();
        main.getSupportFragmentManager().getFragments().stream().filter(ChannelSelectFragment.class::isInstance)
                .map(f -> ((ChannelSelectFragment) f).binding.tabLayout).findFirst().get().getTabAt(2).select(); // Erotyczne
        tapTile("Bez Cenzury");
        assertTrue("the warning", TestSession.waitFor(() -> dialog() instanceof OpeningRoomInfoDialogFragment));
        BaseButtonsBinding warning = DataBindingUtil.getBinding(dialog().getView());
        assertEquals("Anuluj", warning.secondButton.getText().toString()); // the buttons' words
        warning.secondButton.performClick(); // resign
        assertTrue(TestSession.waitFor(() -> dialog() == null));
        assertNull("not entered", service().getOpenedRoomsState().getRoom(127));

        tapTile("Bez Cenzury");
        assertTrue("asked again", TestSession.waitFor(() -> dialog() instanceof OpeningRoomInfoDialogFragment));
        BaseButtonsBinding again = DataBindingUtil.getBinding(dialog().getView());
        again.firstButton.performClick(); // enter: over 18
        assertTrue("entered, not asked again", TestSession.waitFor(() -> entered(127)));
        assertNull(dialog());
    }

    @Test
    public void aStaffMemberInHiddenModeHasNoRowShownInTheUsersList() throws Exception {
        mainScreen();
        main.getSupportFragmentManager().getFragments().stream().filter(ChannelSelectFragment.class::isInstance)
                .map(f -> ((ChannelSelectFragment) f).binding.tabLayout).findFirst().get().getTabAt(3).select(); // Szkolne
        tapTile("Nastolatki"); // the stand-in's staff there: Moderator, emotion 55
        assertTrue(TestSession.waitFor(() -> entered(122) && TestSession.toolbar(main).rightIcon.isShown()));
        TestSession.toolbar(main).rightIcon.performClick();
        assertTrue("the users popup's list", TestSession.waitFor(() -> TestSession.usersRow(main, "Moderator") != null));
        assertEquals(View.GONE, TestSession.usersRow(main, "Moderator").binding.getRoot().getVisibility());
    }

    @Test
    public void theRoomLimitRefusesAnEleventhRoom() throws Exception {
        mainScreen();
        tapTile("Kawiarenka");
        assertTrue(TestSession.waitFor(() -> entered(1)));
        for (int id = 1000; id < 1008; id++) // eight more rooms open
            service().getOpenedRoomsState().getOpenedRoomsMap().put(id, new RoomState(new Room(id, "Pokój " + id, 14011), service()));
        groupFromDrawer(main, "Towarzyskie");
        tapTile("Psychiatryk");
        assertTrue("the tenth room entered", TestSession.waitFor(() -> entered(62)));
        groupFromDrawer(main, "Towarzyskie");
        tapTile("Zarejestrowani");
        assertTrue("the eleventh refused", TestSession.waitFor(() -> dialog() instanceof TooManyRoomsDialog));
        assertNull(service().getOpenedRoomsState().getRoom(20));
    }

    @Test
    public void thePrivLimitRefusesAPrivPastTheUsersMaximum() throws Exception {
        mainScreen();
        tapTile("Kawiarenka");
        assertTrue(TestSession.waitFor(() -> entered(1)));
        other = TestSession.nowyIn(new Room(1, "Kawiarenka", 14011));
        int max = SessionManager.instance.appState.state.getMaxPrivCount();
        assertTrue("the user's maximum", max > 0);
        for (int i = 0; i < max; i++) // invitations from as many users
            service().getOpenedPrivsState().addOpenedPriv(new PrivState("Gosc" + i, false, 0, null));
        Profile profile = TestSession.openProfile(main, "Nowy");
        profile.binding.secondButton.performClick(); // a priv with Nowy
        assertTrue("refused", TestSession.waitFor(() -> dialog() instanceof TooManyPrivsDialog));
        assertNull(service().getOpenedPrivsState().getPrivState("Nowy"));
        service().getOpenedPrivsState().removePriv("Gosc0"); // one fewer than the maximum
        profile.binding.secondButton.performClick();
        assertTrue("opened under the maximum", TestSession.waitFor(() -> service().getOpenedPrivsState().getPrivState("Nowy") != null));
    }

    @Test
    public void aSecondUserGoingInAndOutShowsPerTheMode() throws Exception {
        mainScreen();
        tapTile("Kawiarenka");
        assertTrue(TestSession.waitFor(() -> entered(1) && ChannelFragment.adaptersById.get("Kawiarenka") != null));
        Settings2.instance.goInOutMode = 1; // up to 100 users in the room
        other = TestSession.nowyIn(new Room(1, "Kawiarenka", 14011));
        assertTrue("go-in", TestSession.waitFor(() -> shows("Kawiarenka", "~Nowy wszedł do pokoju.")));
        other.close();
        assertTrue("go-out", TestSession.waitFor(() -> shows("Kawiarenka", "~Nowy opuścił pokój.")));

        Settings2.instance.goInOutMode = 0; // never
        clear("Kawiarenka");
        other = TestSession.nowyIn(new Room(1, "Kawiarenka", 14011));
        assertTrue(TestSession.waitFor(() -> service().getOpenedRoomsState().getRoom(1).getUser("Nowy") != null));
        assertFalse(shows("Kawiarenka", "~Nowy wszedł do pokoju."));
    }

    @Test
    public void aFriendLoggingInAndAGuestsLinesShowWithTheirSwitchesOn() throws Exception {
        mainScreen();
        tapTile("Kawiarenka");
        assertTrue(TestSession.waitFor(() -> entered(1) && ChannelFragment.adaptersById.get("Kawiarenka") != null));
        other = TestSession.nowyIn(new Room(1, "Kawiarenka", 14011));
        Profile profile = TestSession.openProfile(main, "Nowy");
        assertTrue(TestSession.waitFor(() -> profile.binding.secondSwitch.getSwitch().isEnabled()));
        profile.binding.secondSwitch.getSwitch().performClick(); // Nowy a friend
        assertTrue(TestSession.waitFor(() -> service().getFriendsEnemiesState().isFriend("Nowy")));
        other.close();
        other = TestSession.nowyIn(new Room(10, "Warszawa", 14012));
        assertTrue("sfiom on", TestSession.waitFor(() -> shows("Kawiarenka", "~Znajomy Nowy zalogował się na CZATerię.")));

        Settings2.instance.friendsInOutShown = false; // the settings' friends in/out switch off
        clear("Kawiarenka");
        other.close();
        other = TestSession.nowyIn(new Room(10, "Warszawa", 14012));
        assertTrue(TestSession.waitFor(() -> service().getFriendsEnemiesState().isFriend("Nowy")));
        runFor(2000);
        assertFalse("sfiom off", shows("Kawiarenka", "~Znajomy Nowy zalogował się na CZATerię."));

        ChatClient guest = new ChatClient(14011); // an unregistered user in the room
        guest.login("Wedrowiec", guestSession("Wedrowiec"), "Kawiarenka", false);
        guest.send(1, "msg", "hej od wedrowca");
        assertTrue("suum on", TestSession.waitFor(() -> shows("Kawiarenka", "hej od wedrowca")));
        Settings2.instance.unregisteredMessagesShown = false; // the settings' unregistered users' messages switch off
        guest.send(1, "msg", "znowu wedrowiec");
        guest.receive(129, 5000);
        guest.receive(129, 5000); // both its lines back: the room has them
        runFor(2000);
        guest.close();
        assertFalse("suum off", shows("Kawiarenka", "znowu wedrowiec"));
    }

    /** A guest's session at the REST stand-in, from the guest login with its captcha. */
    private static String guestSession(String nick) throws Exception {
        CzateriaApiService api = SessionManager.instance.backend.api;
        String uid = api.getCaptcha(1, 300, "cb", 0).blockingGet().string().replaceAll("(?s).*\"uid\":\"(\\w+)\".*", "$1");
        return new AccountViewModel(api.loginGuest(RestServer.captchaAnswer(uid), uid, false, nick, "eeeee", 1, "Kawiarenka", 1, null, 23020522).blockingGet()).login;
    }

    private static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        TestSession.waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void aLinkTheServerRefusesShowsItsNotice() throws Exception {
        mainScreen();
        tapTile("Kawiarenka");
        assertTrue(TestSession.waitFor(() -> entered(1) && ChannelFragment.adaptersById.get("Kawiarenka") != null));
        List<ChannelFragmentFooter> footers = new ArrayList<>();
        RoomActionsTest.findAll(main.getWindow().getDecorView(), ChannelFragmentFooter.class, footers);
        ChannelFragmentFooter footer = footers.stream().filter(View::isShown).findFirst().get();
        for (int i = 0; i < 400; i++) footer.binding.messageInput.append("a"); // typed, a key at a time
        assertEquals("cut to its limit", 320, footer.binding.messageInput.length());
        footer.binding.messageInput.setText("www.example.com");
        footer.binding.sendWrapper.performClick();
        assertTrue(TestSession.waitFor(() -> shows("Kawiarenka", "Sorki, ale nie możesz podawać adresu strony.")));
        for (String text : new String[] {"wejdz na www.example.com", "zobacz http://example.com/x"}) {
            long before = refusals();
            assertTrue("the sent line's input cleared", TestSession.waitFor(() -> footer.binding.messageInput.length() == 0));
            for (char key : text.toCharArray()) footer.binding.messageInput.append(String.valueOf(key)); // typed: a longer change at once is a paste the input drops
            footer.binding.sendWrapper.performClick();
            assertTrue(text, TestSession.waitFor(() -> shows("Kawiarenka", text) && refusals() > before));
        }
    }
}
