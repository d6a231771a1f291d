package pl.obsalix.czateria.comp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageButton;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.bridge.SessionManager;
import app.databinding.ToolbarBinding2;
import app.result.RoomsDataEvent;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.comp.main.popup.allrooms.ShowAllRooms;
import stubs.chat.ChatServer;

/**
 * The main screen's toolbar (ToolbarFragment): its drawer toggle opens the drawer; on the room groups its title
 * area opens the all-rooms popup, whose search narrows the list to the rooms that match.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {

    @Before
    public void unbound() {
        SessionManager.instance.service.disconnect(); // the tests share one process: the screen binds its own service
    }

    @After
    public void stop() throws Exception {
        TestSession.stopStandIns(null);
    }

    @Test
    public void theToolbarsToggleOpensTheDrawer() {
        TestSession.loggedOut();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TestSession.find(TestSession.toolbar(main).toolbar, ImageButton.class).performClick(); // the navigation icon
        DrawerLayout drawer = main.binding.drawerLayout;
        for (int frame = 0; frame < 50 && !drawer.isDrawerOpen(GravityCompat.START); frame++) { // the frames that slide it in
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue("the drawer is open", drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void theTitleOpensAllRoomsAndItsSearchNarrowsTheList() throws Exception {
        ChatServer.start();
        TestSession.loggedOut();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("the rooms list", TestSession.waitFor(() -> EventBus.getDefault().getStickyEvent(RoomsDataEvent.class) != null
                && EventBus.getDefault().getStickyEvent(RoomsDataEvent.class).data != null));
        ToolbarBinding2 toolbar = TestSession.toolbar(main);
        assertTrue("the title's arrow", toolbar.closeIcon.isShown());
        toolbar.container.performClick();
        ShowAllRooms popup = TestSession.find(main.getWindow().getDecorView(), ShowAllRooms.class);
        assertTrue("all rooms", TestSession.waitFor(() -> popup.isShown() && popup.roomsAdapter.sortedList.size() > 1));

        popup.binding.searchLayout.binding.searchInput.setText("kaw");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, popup.roomsAdapter.sortedList.size());
        assertEquals("Kawiarenka", popup.roomsAdapter.sortedList.get(0).getName());
    }
}
