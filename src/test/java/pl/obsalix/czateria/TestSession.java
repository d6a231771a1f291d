package pl.obsalix.czateria;

import java.io.IOException;
import org.robolectric.android.controller.ActivityController;
import app.chat.users.UserItemView;
import app.databinding.ToolbarBinding2;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.comp.channel.ChannelFragment;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.ToolbarFragment;
import pl.obsalix.czateria.comp.main.popup.users.ShowUsersInRoom;
import pl.obsalix.czateria.comp.profile.other.Profile;
import rooms.ui.RoomTileView;
import stubs.chat.ChatClient;
import stubs.chat.ChatServer;
import stubs.rest.RestServer;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.chat.bridge.SessionManager;
import pl.obsalix.czateria.backend.service.CzateriaAndroidService;
import viewmodel.AccountViewModel;

/**
 * For the tests of the screens: the chat service bound as the app binds it (Robolectric runs no service on its
 * own), and the session of a login against the REST stand-in set as the login screen sets it.
 */
public final class TestSession {
    private TestSession() {
    }

    /** The chat service of the latest session. */
    public static CzateriaAndroidService service;

    public static AccountViewModel login(String nick, String password) {
        return new AccountViewModel(SessionManager.instance.backend.api.login(null, null, false, nick, password,
                "Kawiarenka", 1, "eeeee", 3, 23020522).blockingGet());
    }

    /** The chat service bound, no session yet. */
    public static CzateriaApplication loggedOut() {
        CzateriaApplication app = (CzateriaApplication) RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(CzateriaAndroidService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CzateriaAndroidService.class), service.onBind(new Intent()));
        SessionManager.instance.logout(true); // the tests share one process
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718"); // as a device has
        return app;
    }

    /** Logged in as Tester (the REST stand-in must be running). */
    public static void logIn() {
        CzateriaApplication app = loggedOut();
        SessionManager.instance.setActiveCredentials("Tester", login("Tester", "tajne123").login, "tajne123", null, System.currentTimeMillis(), app).subscribe();
    }

    /** Runs the main looper with the clock going as real time does (the stand-ins answer on other threads). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** A page's request for url, as a WebView hands it to its client. */
    public static WebResourceRequest webRequest(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "POST"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** The first view of that type in v's tree. */
    public static <T extends View> T find(View v, Class<T> type) {
        return find(v, type, t -> true);
    }

    /** The first view of that type in v's tree that matches. */
    public static <T extends View> T find(View v, Class<T> type, Predicate<T> matches) {
        if (type.isInstance(v) && matches.test(type.cast(v))) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, matches);
                if (found != null) return found;
            }
        return null;
    }

    /** Logged in as Tester, the chat stand-in running: the main screen on the room groups. */
    public static ActivityController<MainActivity> mainScreen() throws Exception {
        SessionManager.instance.service.disconnect(); // an earlier test's service, where its screen was left open
        ChatServer.start();
        logIn();
        SessionManager sm = SessionManager.instance;
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        if (!waitFor(() -> sm.service.serviceHolder.isPresent() && sm.preferencesLoader.session != null))
            throw new AssertionError("the service's state");
        return screen;
    }

    /** Logged in as Tester, the chat stand-in running: the main screen, on the room's page once the room is entered. */
    public static ActivityController<MainActivity> enterRoom(Room room) throws Exception {
        ActivityController<MainActivity> screen = mainScreen();
        SessionManager sm = SessionManager.instance;
        roomTile(screen.get(), room).binding.getRoot().performClick();
        if (!waitFor(() -> ChannelFragment.adaptersById.get(room.getName()) != null
                && sm.service.serviceHolder.get().getOpenedRoomsState().getRoom(room.getId()) != null
                && sm.service.serviceHolder.get().getOpenedRoomsState().getRoom(room.getId()).isConnected()))
            throw new AssertionError("the room's page, entered");
        return screen;
    }

    /** The room's tile shown on the main screen, once the rooms list has come; its tap enters the room. */
    public static RoomTileView roomTile(MainActivity main, Room room) throws InterruptedException {
        Predicate<RoomTileView> its = t -> t.isShown() && t.binding.room != null && room.getName().equals(t.binding.room.getName());
        if (!waitFor(() -> find(main.getWindow().getDecorView(), RoomTileView.class, its) != null))
            throw new AssertionError("the tile of " + room.getName());
        return find(main.getWindow().getDecorView(), RoomTileView.class, its);
    }

    /** The nick's row in the users popup that the toolbar's users icon opens, laid out as the screen draws it. */
    public static UserItemView usersRow(MainActivity main, String nick) {
        ShowUsersInRoom popup = find(main.getWindow().getDecorView(), ShowUsersInRoom.class);
        if (popup == null || !popup.isShown()) return null;
        popup.binding.resultsList.measure(0, 0);
        popup.binding.resultsList.layout(0, 0, 600, 4000);
        return find(popup.binding.resultsList, UserItemView.class, row -> nick.equals(row.getUsername()));
    }

    /** The nick's row in the users popup, opened by the toolbar's users icon unless it shows. */
    private static UserItemView openUsersRow(MainActivity main, String nick) throws InterruptedException {
        ToolbarBinding2 toolbar = toolbar(main);
        if (usersRow(main, nick) == null) {
            if (!waitFor(() -> toolbar.rightIcon.isShown())) throw new AssertionError("the toolbar's users icon");
            toolbar.rightIcon.performClick();
        }
        if (!waitFor(() -> usersRow(main, nick) != null)) throw new AssertionError(nick + " in the users popup");
        return usersRow(main, nick);
    }

    /** The nick's priv opened as the user does: the toolbar's users icon, then the priv button of his row. */
    public static void openPriv(MainActivity main, String nick) throws InterruptedException {
        openUsersRow(main, nick).binding.container.performClick();
    }

    /** The nick's profile panel opened as the user does: the toolbar's users icon, then a tap on his row. */
    public static Profile openProfile(MainActivity main, String nick) throws InterruptedException {
        openUsersRow(main, nick).binding.getRoot().performClick();
        Profile profile = main.binding.navigatorBinding.profile;
        if (!waitFor(() -> profile.isShown() && nick.contentEquals(profile.binding.titleView.getText())))
            throw new AssertionError(nick + "'s profile");
        return profile;
    }

    /** The main screen's toolbar (ToolbarFragment's views). */
    public static ToolbarBinding2 toolbar(MainActivity main) {
        return ((ToolbarFragment) main.getSupportFragmentManager().findFragmentById(R.id.toolbar_container)).binding;
    }

    /** Nowy, a second user, in the room. */
    public static ChatClient nowyIn(Room room) throws IOException {
        ChatClient other = new ChatClient(room.serverPort);
        other.login("Nowy", login("Nowy", "haslo123").login, room.getName(), false);
        return other;
    }

    /** The screen's handlers off the bus, its service unbound, the second user gone and the stand-ins stopped. */
    public static void close(ActivityController<MainActivity> screen, ChatClient other) throws IOException {
        if (screen != null) screen.pause().stop().destroy();
        SessionManager.instance.service.disconnect(); // the next test's session binds its own service
        stopStandIns(other);
    }

    /** The second user gone and the stand-ins stopped, for the next test. */
    public static void stopStandIns(ChatClient other) throws IOException {
        if (other != null) other.close();
        ChatServer.stop();
        RestServer.stop();
    }
}
