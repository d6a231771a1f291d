package pl.obsalix.czateria.comp.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.chat.bridge.SessionManager;
import app.dialog.OutOfNetworkEnterRoomDialog;
import app.chat.ui.RelativeContainer;
import app.databinding.MoreMenuBinding;
import app.settings.SettingsFragment;
import androidx.databinding.DataBindingUtil;
import com.google.gson.JsonObject;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.channel.ChannelFragment;
import pl.obsalix.czateria.comp.channel.RoomEntryTest;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage;
import pl.obsalix.czateria.comp.channel.messagesarea.MessageAdapter;
import pl.obsalix.czateria.comp.main.navigator.ListFragment;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.pojo.Room;
import stubs.chat.ChatClient;
import stubs.chat.ChatServer;
import stubs.rest.RestServer;

/**
 * Out of network: a room whose chat port refuses shows the enter-room dialog, whose close leaves the room.
 * A room whose connection drops says so and is entered again when the network is back, or on a tap on its tile.
 * The priv-message notification follows the user's switch (snpmn).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLossTest {
    private final Room room = new Room(1, "Kawiarenka", 14011);
    private ActivityController<MainActivity> screen;
    private ChatClient other;

    @After
    public void stop() throws Exception {
        TestSession.close(screen, other);
    }

    @Test
    public void aRoomWhoseChatPortRefusesShowsTheEnterRoomDialog() throws Exception {
        RestServer.start(); // the chat stand-in stays down
        TestSession.logIn();
        SessionManager sm = SessionManager.instance;
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        assertTrue(TestSession.waitFor(() -> sm.service.serviceHolder.isPresent() && sm.preferencesLoader.session != null));
        TestSession.roomTile(main, room).binding.getRoot().performClick();
        assertTrue("the enter-room dialog", TestSession.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("fragment_alert") != null));
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        Fragment inner = dialog.getChildFragmentManager().getFragments().get(0);
        assertTrue(inner instanceof OutOfNetworkEnterRoomDialog);

        TestSession.find(inner.requireView(), Button.class).performClick();
        assertTrue("closed, and the room left", TestSession.waitFor(() -> !dialog.isAdded() && sm.service.activeRooms.get(room.getId()) == null));
    }

    @Test
    public void aDroppedRoomSaysSoAndIsEnteredAgainWhenTheNetworkIsBack() throws Exception {
        screen = TestSession.enterRoom(room);
        MainActivity main = screen.get();
        ChatServer.stop(); // the room's connection drops
        assertTrue("the line", TestSession.waitFor(() -> showsLine(main)));

        ChatServer.start();
        other = TestSession.nowyIn(room);
        // the device joins a Wi-Fi network: Android's callback to the app's network listener
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks())
            callback.onAvailable(connectivity.getActiveNetwork());
        assertTrue("entered again", TestSession.waitFor(() -> entered() && !showsLine(main)));
        ChannelFragmentFooter footer = TestSession.find(main.getWindow().getDecorView(), ChannelFragmentFooter.class, View::isShown);
        footer.binding.messageInput.setText("znowu jestem");
        footer.binding.sendWrapper.performClick();
        assertTrue("reaches Nowy", receivedByNowy("znowu jestem"));

        ChatServer.stop(); // dropped again: a tap on the room's tile enters it
        assertTrue(TestSession.waitFor(() -> showsLine(main)));
        ChatServer.start();
        RoomEntryTest.groupFromDrawer(main, "Towarzyskie");
        TestSession.roomTile(main, room).binding.getRoot().performClick();
        assertTrue("entered on the tap", TestSession.waitFor(() -> entered() && !showsLine(main)));
    }

    private boolean entered() {
        return SessionManager.instance.service.serviceHolder.get().getOpenedRoomsState().getRoom(room.getId()).isConnected();
    }

    /** The room page's line about the lost connection, shown. */
    private static boolean showsLine(MainActivity main) {
        String line = main.getString(R.string.internet_disconnect);
        return TestSession.find(main.getWindow().getDecorView(), TextView.class, t -> t.isShown() && line.contentEquals(t.getText())) != null;
    }

    private boolean receivedByNowy(String text) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            JsonObject m = other.receive(129, 200);
            if (m != null && text.equals(m.get("msg").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void privMessageNotificationFollowsTheUsersSwitch() throws Exception {
        screen = TestSession.enterRoom(room);
        MainActivity main = screen.get();
        other = TestSession.nowyIn(room);
        TestSession.openPriv(main, "Nowy");
        other.send(97, "user", "Tester", "subcode", 1, "msg", "hej");
        assertTrue(TestSession.waitFor(() -> shows("hej")));
        // the app goes to the background, as the device reports it
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(main.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);

        other.send(97, "user", "Tester", "subcode", 1, "msg", "pierwsza");
        assertTrue("switch on: notified", TestSession.waitFor(() -> shows("pierwsza")
                && !shadowOf(notifications).getAllNotifications().isEmpty()));

        // the settings list from the drawer's "more" panel: its priv-messages switch off
        ListFragment drawer = DrawerMoreTest.fragment(main.getSupportFragmentManager(), ListFragment.class);
        drawer.binding.recyclerView.measure(0, 0);
        drawer.binding.recyclerView.layout(0, 0, 600, 4000);
        MoreMenuBinding more = DataBindingUtil.getBinding(TestSession.find(drawer.binding.recyclerView, RelativeContainer.class).getChildAt(0));
        more.item7.getRoot().performClick();
        DrawerMoreTest.idle();
        DrawerMoreTest.fragment(drawer.getChildFragmentManager(), SettingsFragment.class).binding.switchThree.getSwitch().performClick();
        notifications.cancelAll();

        other.send(97, "user", "Tester", "subcode", 1, "msg", "druga");
        assertTrue(TestSession.waitFor(() -> shows("druga")));
        assertTrue("switch off: none", shadowOf(notifications).getAllNotifications().isEmpty());
    }

    private static boolean shows(String text) {
        MessageAdapter adapter = ChannelFragment.adaptersById.get("Nowy");
        return adapter != null && adapter.messages.stream().anyMatch(m -> m instanceof ChatMessage && text.equals(((ChatMessage) m).content));
    }
}
