package pl.obsalix.czateria.comp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.chat.bridge.SessionManager;
import app.chat.users.NeighborhoodActionView;
import app.chat.users.UserItemView;
import pl.obsalix.czateria.TestCzateriaApplication;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.comp.main.popup.users.ShowUsersInRoom;
import stubs.chat.ChatClient;

/**
 * The users popup's neighbourhood switch (the second user in the room hears the own card) on a device whose location
 * the app can read: a phone with HMS core (Play services are not here), its LocationManager reporting a fix. Such a device is chosen at the application's start,
 * once per process, so surefire runs this test in a JVM of its own (execution hms-device in pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NeighboursTest.HmsDevice.class)
public class NeighboursTest {
    private final Room room = new Room(1, "Kawiarenka", 14011);
    private ActivityController<MainActivity> screen;
    private ChatClient other;

    /** The device: HMS core installed before the application starts. */
    public static class HmsDevice extends TestCzateriaApplication {
        @Override
        public void onCreate() {
            PackageInfo hmsCore = new PackageInfo();
            hmsCore.packageName = "com.huawei.hwid";
            shadowOf(getPackageManager()).installPackage(hmsCore);
            super.onCreate();
        }
    }

    @After
    public void stop() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        SessionManager.instance.service.disconnect();
        TestSession.stopStandIns(other);
    }

    /** The popup with its list laid out (as the screen draws it), or null. */
    private static ShowUsersInRoom popup(MainActivity main) {
        ShowUsersInRoom popup = TestSession.find(main.getWindow().getDecorView(), ShowUsersInRoom.class);
        if (popup == null || !popup.isShown()) return null;
        popup.binding.resultsList.measure(0, 0);
        popup.binding.resultsList.layout(0, 0, 600, 4000);
        return popup;
    }

    /** Whether the popup shows the nick's row with the neighbours' background. */
    private static boolean neighbourRow(MainActivity main, String nick) {
        ShowUsersInRoom popup = popup(main);
        if (popup == null) return false;
        ViewGroup list = popup.binding.resultsList;
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i) instanceof UserItemView row && nick.equals(row.getUsername())) {
                Drawable background = row.binding.getRoot().getBackground();
                return background instanceof ColorDrawable color
                        && color.getColor() == main.getColor(pl.obsalix.czateria.R.color.neighborBackground);
            }
        return false;
    }

    @Test
    public void theSwitchSendsTheDevicesLocationAndMarksTheNeighbour() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.2297);
        fix.setLongitude(21.0122);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);

        screen = TestSession.enterRoom(room);
        MainActivity main = screen.get();
        other = TestSession.nowyIn(room);
        other.send(98, "description", "{\"lat\":52300000,\"lon\":21000000}", "cardSave", 1); // Nowy, a few km away
        assertTrue("Nowy's card, before the switch", TestSession.waitFor(() -> {
            RoomState.User nowy = SessionManager.instance.service.serviceHolder.get().getOpenedRoomsState().getRoom(room.getId()).getUser("Nowy");
            return nowy != null && nowy.getCard() != null && nowy.getCard().getLatitude() != 0;
        }));
        assertTrue("the toolbar's users icon", TestSession.waitFor(() -> TestSession.toolbar(main).rightIcon.isShown()));
        TestSession.toolbar(main).rightIcon.performClick();
        assertTrue("the users popup with its switch", TestSession.waitFor(() -> popup(main) != null
                && TestSession.find(popup(main), NeighborhoodActionView.class) != null));
        TestSession.find(popup(main), NeighborhoodActionView.class).binding.toggle.getSwitch().performClick();

        JsonObject card = null;
        long end = System.currentTimeMillis() + 15000;
        while (card == null && System.currentTimeMillis() < end) {
            TestSession.waitFor(() -> true);
            JsonObject m = other.receive(184, 200);
            if (m != null && "Tester".equals(m.get("login").getAsString())) card = m;
        }
        assertNotNull("Tester's card at the other user", card);
        assertEquals("the device's fix to a tenth of a degree, in micro-degrees", "{\"lat\":52200000,\"lon\":21000000}",
                card.get("description").getAsString());
        assertTrue("Nowy's row shows as a neighbour", TestSession.waitFor(() -> neighbourRow(main, "Nowy")));
    }
}
