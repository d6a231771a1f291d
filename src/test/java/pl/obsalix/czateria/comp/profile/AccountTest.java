package pl.obsalix.czateria.comp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.bridge.SessionManager;
import app.chat.ui.AvatarHeaderView;
import app.databinding.DialogBaseBinding;
import app.dialog.ChangePasswordDialogFragment;
import app.dialog.LogoutDialog;
import app.dialog.PreRemoveAccountDialog;
import app.dialog.RemoveAccountDialogFragment;
import app.host.IconCatalog;
import app.settings.ProfileMyFragment;
import databinding.DialogFragmentChangeAvatarBinding;
import pl.obsalix.czateria.StaticMappings;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.dialog.fragment.changeavatar.ChangeAvatarFragment;
import pl.obsalix.czateria.comp.dialog.fragment.changenickcolor.ChangeNickColorFragment;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.navigator.ListFragment;
import stubs.chat.ChatClient;
import stubs.chat.ChatServer;
import stubs.rest.RestServer;
import stubs.rest.Store;

/**
 * The own account's jobs, logged in as Tester with Kawiarenka open and a second user (Nowy) in the room: logging out
 * from the drawer's avatar panel; in the own profile (the panel's nick) changing the password, removing the account,
 * changing the nick colour and the avatar; the preferences stored on the server style the room's messages; a stale
 * session is regenerated when the preferences load.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Room room = new Room(1, "Kawiarenka", 14011);
    private MainActivity main;
    private ChatClient other;

    private void enterRoom() throws Exception {
        main = TestSession.enterRoom(room).get();
        other = TestSession.nowyIn(room);
    }

    /** What Nowy receives under code that Tester caused. */
    private JsonObject fromTester(int code) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            JsonObject m = other.receive(code, 200);
            if (m != null && m.has("login") && "Tester".equals(m.get("login").getAsString())) return m;
        }
        return null;
    }

    /** The fragment of that type on the main screen, nested ones (a dialog's content) included. */
    private <T> T shown(Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        TestSession.waitFor(() -> (found[0] = fragment(main.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment fragment(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return f;
            Fragment inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private AvatarHeaderView avatarPanel() throws InterruptedException {
        ListFragment drawer = shown(ListFragment.class);
        drawer.binding.recyclerView.measure(0, 0);
        drawer.binding.recyclerView.layout(0, 0, 600, 4000);
        return TestSession.find(drawer.binding.recyclerView, AvatarHeaderView.class);
    }

    /** The room footer's text, sent, as Nowy receives it. */
    private JsonObject sendFromFooter(String text) {
        ChannelFragmentFooter footer = TestSession.find(main.getWindow().getDecorView(), ChannelFragmentFooter.class);
        footer.binding.messageInput.setText(text);
        footer.binding.sendWrapper.performClick();
        return fromTester(129);
    }

    /** The own profile (the drawer's avatar panel), bound to the user's preferences. */
    private ProfileMyFragment myProfile() throws InterruptedException {
        avatarPanel().binding.layout2.performClick();
        ProfileMyFragment profile = shown(ProfileMyFragment.class);
        assertTrue("the own profile", TestSession.waitFor(() -> profile.profilePresenter != null));
        return profile;
    }

    @After
    public void stop() throws Exception {
        TestSession.stopStandIns(other);
    }

    @Test
    public void theDrawersLogoutRowLogsOut() throws Exception {
        enterRoom();
        avatarPanel().binding.layout.performClick();
        LogoutDialog dialog = shown(LogoutDialog.class);
        assertNotNull("the logout question", dialog);
        DialogBaseBinding binding = DataBindingUtil.getBinding(dialog.getView());
        binding.negativeButton.performClick();
        assertNotNull("Tester left the room", fromTester(130));
        assertNull("no session", SessionManager.instance.appState.state.getSessionId());
    }

    @Test
    public void theOwnProfileChangesThePassword() throws Exception {
        enterRoom();
        myProfile().binding.oneButton.performClick();
        ChangePasswordDialogFragment dialog = shown(ChangePasswordDialogFragment.class);
        dialog.binding.rePasswordField.setText("tajne123"); // the old password
        dialog.binding.nickField.setText("nowe4567");
        dialog.binding.passwordField.setText("nowe4567");
        dialog.binding.submitButton.performClick();
        Store.User tester = RestServer.start().user("Tester");
        assertTrue("the server has the new password", TestSession.waitFor(() -> "nowe4567".equals(tester.password)));
    }

    @Test
    public void theOwnProfileRemovesTheAccount() throws Exception {
        enterRoom();
        myProfile().binding.buttonEnd.performClick();
        PreRemoveAccountDialog ask = shown(PreRemoveAccountDialog.class);
        ask.binding.nameField.setText("nie korzystam"); // the reason
        ask.binding.emailField.setText("tajne123"); // the password
        ask.binding.cancelButton.performClick();
        RemoveAccountDialogFragment confirm = shown(RemoveAccountDialogFragment.class);
        confirm.binding.negativeButton.performClick(); // "tak"
        assertNotNull("logged out", fromTester(130));
        assertNull("the account is gone", RestServer.start().user("Tester"));
    }

    @Test
    public void aStaleSessionIsRegeneratedWhenThePreferencesLoad() throws Exception {
        ChatServer.start();
        TestSession.logIn();
        SessionManager sm = SessionManager.instance;
        String stale = sm.appState.state.getSessionId();
        TestSession.login("Tester", "tajne123"); // logged in elsewhere: the app's session is gone
        main = Robolectric.buildActivity(MainActivity.class).setup().get(); // the rooms list loads the preferences
        assertTrue("the preferences, loaded", TestSession.waitFor(() -> sm.preferencesLoader.session != null));
        String fresh = sm.appState.state.getSessionId();
        assertTrue("a new session the server knows", !fresh.equals(stale) && RestServer.start().session(fresh, "Tester") != null);
    }

    @Test
    public void theOwnProfileChangesTheNickColour() throws Exception {
        enterRoom();
        myProfile().binding.negativeButton.performClick();
        ChangeNickColorFragment chooser = shown(ChangeNickColorFragment.class);
        RecyclerView list = TestSession.find(chooser.getView(), RecyclerView.class);
        list.measure(0, 0);
        list.layout(0, 0, 600, 4000);
        ((ViewGroup) list.getChildAt(2)).getChildAt(0).performClick(); // the row's binding root
        int colour = StaticMappings.getColorsFor(1).get(2).id;
        assertTrue("the chooser closes", TestSession.waitFor(() -> !chooser.isAdded()));

        JsonObject said = sendFromFooter("w nowym kolorze");
        assertEquals("the room sees the new colour", colour, said.get("nickColorId").getAsInt());
        AppState state = SessionManager.instance.appState.state;
        JsonElement stored = SessionManager.instance.backend.api.getUserPreferences("Tester", state.getSessionId()).blockingGet().getData();
        assertEquals("the preference, stored", colour, stored.getAsJsonObject().get("NICK_COLOUR").getAsInt());
    }

    @Test
    public void theOwnProfileChangesTheAvatar() throws Exception {
        enterRoom();
        myProfile().binding.buttonStart.performClick();
        ChangeAvatarFragment chooser = shown(ChangeAvatarFragment.class);
        RecyclerView grid = TestSession.find(chooser.getView(), RecyclerView.class);
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 4000);
        grid.getChildAt(3).performClick();
        String avatarId = IconCatalog.avatarIds.get(3);
        ((DialogFragmentChangeAvatarBinding) DataBindingUtil.getBinding(chooser.getView())).actionButton.performClick(); // save
        JsonObject card = fromTester(184);
        assertEquals("the room sees the new avatar", avatarId, card.get("avatarId").getAsString());
    }

    @Test
    public void theServersPreferencesStyleTheRoomMessages() throws Exception {
        ChatServer.start();
        String elsewhere = TestSession.login("Tester", "tajne123").login; // set on another device
        SessionManager.instance.backend.api.setUserPreference("Tester", elsewhere, 6, "3").blockingGet(); // MSG_COLOR_ID
        SessionManager.instance.backend.api.setUserPreference("Tester", elsewhere, 7, "1").blockingGet(); // MSG_IS_BOLD
        enterRoom();
        JsonObject said = sendFromFooter("pogrubiony");
        assertEquals("the stored text colour", 3, said.get("msgColorId").getAsInt());
        assertTrue("the stored bold", said.get("msgIsBold").getAsBoolean());
    }
}
