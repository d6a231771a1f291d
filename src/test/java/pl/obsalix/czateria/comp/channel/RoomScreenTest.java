package pl.obsalix.czateria.comp.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import androidx.viewpager.widget.ViewPager;

import app.databinding.ToolbarBinding2;
import app.dorrorel.PrivPagerAdapter;
import app.chat.ui.AvatarHeaderView;
import app.settings.ProfileMyFragment;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.backend.service.PrivManager;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage;
import pl.obsalix.czateria.comp.channel.messagesarea.MessageAdapter;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.navigator.ListFragment;
import pl.obsalix.czateria.comp.main.popup.users.ShowUsersInRoom;
import privs.PrivItemView;
import session.ServiceSessionStateEvent;
import stubs.chat.ChatClient;

/**
 * The main screen's room and priv pages, with a session and the bound chat service: a room tile's tap
 * opens the room's page, which enters the room; another user's message shows in its list and
 * what the user types in the footer and sends reaches that user. A priv opened from the users popup sends the footer's text to that user, whose answer shows in the priv's list; closed from the privs popup, the other user is told and its row and page go. The toolbar's users icon
 * shows the room's users (their avatars load through Picasso); a user's nick opens that user's profile panel. An
 * invitation (another user's first priv message) shows the toolbar's privs icon, which opens the privs popup;
 * accepted there, it opens that priv; refused there, the other user is told and its row goes. A priv the other
 * user refuses or closes says so in its page; a closed one is then closed from the privs popup.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomScreenTest {
    private final Room room = new Room(1, "Kawiarenka", 14011);
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private ChatClient other;

    private JsonObject receive(int code) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            JsonObject m = other.receive(code, 200);
            if (m != null && !"Nowy".equals(m.has("login") ? m.get("login").getAsString() : "")) return m;
        }
        return null;
    }

    private static boolean shows(String page, Predicate<ChatMessage> line) {
        MessageAdapter adapter = ChannelFragment.adaptersById.get(page);
        return adapter != null && adapter.messages.stream().anyMatch(m -> m instanceof ChatMessage && line.test((ChatMessage) m));
    }

    private static ChannelFragmentFooter footer(View v, Class<?> target) {
        if (v instanceof ChannelFragmentFooter && v.isShown() && target.isInstance(((ChannelFragmentFooter) v).target))
            return (ChannelFragmentFooter) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ChannelFragmentFooter found = footer(((ViewGroup) v).getChildAt(i), target);
                if (found != null) return found;
            }
        return null;
    }

    /** What the user types in the shown page's footer and sends, as the other user receives it. */
    private JsonObject sendFromFooter(Class<?> page, String text, int code) throws Exception {
        ChannelFragmentFooter footer = footer(main.getWindow().getDecorView(), page);
        footer.binding.messageInput.setText(text);
        footer.binding.sendWrapper.performClick();
        return receive(code);
    }

    /** Logged in, the main screen on the room's page (entered), and a second user in the room. */
    private void enterRoom() throws Exception {
        screen = TestSession.enterRoom(room);
        main = screen.get();
        other = TestSession.nowyIn(room);
    }

    /** In the room, a priv with Nowy opened from the users popup, on its page. */
    private void openPrivWithNowy() throws Exception {
        enterRoom();
        TestSession.openPriv(main, "Nowy");
        assertTrue("the priv's page", TestSession.waitFor(() -> footer(main.getWindow().getDecorView(), Priv.class) != null));
    }

    /** The app's copy of the opened privs. */
    private static PrivManager privs() {
        return ((ChatServiceBase) EventBus.getDefault().getStickyEvent(ServiceSessionStateEvent.class).service).getOpenedPrivsState();
    }

    @After
    public void stop() throws Exception {
        TestSession.close(screen, other);
    }

    @Test
    public void roomPageShowsTheRoomsMessagesAndSendsTheFootersText() throws Exception {
        enterRoom();
        other.send(1, "msg", "hej w pokoju");
        assertTrue("the message in the room's list", TestSession.waitFor(() -> shows("Kawiarenka",
                m -> "Nowy".equals(m.nick) && "hej w pokoju".equals(m.content))));

        JsonObject got = sendFromFooter(Room.class, "czesc z aplikacji", 129);
        assertNotNull("the footer's message reached the other user", got);
        assertEquals("czesc z aplikacji", got.get("msg").getAsString());
    }

    @Test
    public void privPageSendsTheFootersTextShowsTheAnswerAndIsClosedFromThePrivsPopup() throws Exception {
        openPrivWithNowy();
        JsonObject got = sendFromFooter(Priv.class, "hej na privie", 97);
        assertNotNull("the priv reached the other user", got);
        assertEquals("Tester", got.get("user").getAsString());
        assertEquals("hej na privie", got.get("msg").getAsString());

        other.send(97, "user", "Tester", "subcode", 1, "msg", "odpowiedz");
        assertTrue("the answer in the priv's list", TestSession.waitFor(() -> shows("Nowy",
                m -> "Nowy".equals(m.nick) && "odpowiedz".equals(m.content))));
        closeFromThePrivsPopup();
        JsonObject close = receive(97);
        assertTrue("Nowy is told of the close", close != null && close.get("subcode").getAsInt() == 14);
    }

    @Test
    public void aPrivTheOtherUserRefusesSaysSoInItsPage() throws Exception {
        openPrivWithNowy();
        assertNotNull("the invitation", sendFromFooter(Priv.class, "hej na privie", 97));
        other.send(97, "user", "Tester", "subcode", 13); // Nowy refuses it
        assertTrue("the refusal in the priv's list", TestSession.waitFor(() -> shows("Nowy",
                m -> m.nick == null && "Rozmówca odrzucił zaproszenie.".equals(m.content))));
    }

    @Test
    public void aPrivTheOtherUserClosesSaysSoInItsPageAndIsThenClosedFromThePrivsPopup() throws Exception {
        openPrivWithNowy();
        assertNotNull("the invitation", sendFromFooter(Priv.class, "czesc", 97));
        other.send(97, "user", "Tester", "subcode", 1, "msg", "hej Tester");
        assertTrue("the answer", TestSession.waitFor(() -> shows("Nowy", m -> "hej Tester".equals(m.content))));
        other.send(97, "user", "Tester", "subcode", 14); // Nowy closes it
        assertTrue("the close in the priv's list", TestSession.waitFor(() -> shows("Nowy",
                m -> m.nick == null && "Rozmówca zamknął rozmowę.".equals(m.content))));

        closeFromThePrivsPopup();
    }

    /** The X on the priv's row in the privs popup that the toolbar's privs icon opens: the priv, its row and its page go. */
    private void closeFromThePrivsPopup() throws Exception {
        PrivManager privs = privs();
        TestSession.toolbar(main).leftIcon.performClick();
        assertTrue("the privs popup lists it", TestSession.waitFor(() -> TestSession.find(main.getWindow().getDecorView(), PrivItemView.class) != null));
        TestSession.find(main.getWindow().getDecorView(), PrivItemView.class).binding.infoLayout.performClick();
        assertTrue("closed: gone from the app's privs, the popup and the pager", TestSession.waitFor(() -> privs.getPrivState("Nowy") == null
                && TestSession.find(main.getWindow().getDecorView(), PrivItemView.class, View::isShown) == null
                && TestSession.find(main.getWindow().getDecorView(), ViewPager.class,
                        p -> p.getAdapter() instanceof PrivPagerAdapter && p.getChildCount() > 0) == null));
    }

    /** Nowy's invitation, shown by the toolbar's privs icon as a row of the privs popup. */
    private PrivItemView invitationRow(PrivManager privs) throws Exception {
        other.send(97, "user", "Tester", "subcode", 1, "msg", "zapraszam");
        assertTrue("the invitation", TestSession.waitFor(() -> privs.getPrivState("Nowy") != null));
        ToolbarBinding2 toolbar = TestSession.toolbar(main);
        assertTrue("the toolbar's privs icon", TestSession.waitFor(() -> toolbar.leftIcon.isShown()));
        toolbar.leftIcon.performClick();
        assertTrue("the privs popup", TestSession.waitFor(() -> TestSession.find(main.getWindow().getDecorView(), PrivItemView.class) != null));
        return TestSession.find(main.getWindow().getDecorView(), PrivItemView.class);
    }

    @Test
    public void anInvitationAcceptedInThePrivsPopupOpensThePriv() throws Exception {
        enterRoom();
        PrivManager privs = privs();
        invitationRow(privs).binding.actionButton.performClick();
        assertTrue("accepted, and the priv's page", TestSession.waitFor(() -> privs.getPrivState("Nowy").isAccepted()
                && footer(main.getWindow().getDecorView(), Priv.class) != null));
    }

    @Test
    public void anInvitationRefusedInThePrivsPopupTellsTheOtherUserAndLeavesThePopup() throws Exception {
        enterRoom();
        PrivManager privs = privs();
        invitationRow(privs).binding.inviteButton.performClick();
        JsonObject refusal = receive(97);
        assertTrue("Nowy is told of the refusal", refusal != null && refusal.get("subcode").getAsInt() == 13);
        assertTrue("its row leaves the popup", TestSession.waitFor(() -> privs.getPrivState("Nowy") == null
                && TestSession.find(main.getWindow().getDecorView(), PrivItemView.class, View::isShown) == null));
    }

    @Test
    public void theDrawersMyProfileEntryOpensTheOwnProfile() throws Exception {
        enterRoom();
        ListFragment drawer = (ListFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(ListFragment.class::isInstance).findFirst().get();
        drawer.binding.recyclerView.measure(0, 0);
        drawer.binding.recyclerView.layout(0, 0, 600, 4000);
        TestSession.find(drawer.binding.recyclerView, AvatarHeaderView.class).binding.layout2.performClick();
        assertTrue("the own profile in the drawer", TestSession.waitFor(() -> drawer.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ProfileMyFragment && f.isVisible())));
    }

    @Test
    public void toolbarUsersIconShowsTheRoomsUsers() throws Exception {
        enterRoom();
        assertTrue("the toolbar's users icon", TestSession.waitFor(() -> TestSession.toolbar(main).rightIcon.isShown()));
        TestSession.toolbar(main).rightIcon.performClick();
        assertTrue("the users of the room in the popup", TestSession.waitFor(() -> {
            ShowUsersInRoom popup = TestSession.find(main.getWindow().getDecorView(), ShowUsersInRoom.class);
            if (popup == null || !popup.isShown() || popup.usersAdapter == null) return false;
            StringBuilder nicks = new StringBuilder();
            for (int i = 0; i < popup.usersAdapter.userList.size(); i++) nicks.append(popup.usersAdapter.userList.get(i).getName()).append(' ');
            return nicks.toString().equals("Tester Nowy ");
        }));
    }

    @Test
    public void aUsersNickOpensTheirProfilePanel() throws Exception {
        enterRoom();
        TestSession.openProfile(main, "Nowy"); // his row in the users popup
    }

}
