package pl.obsalix.czateria.comp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.comp.login.LoginActivity;
import stubs.rest.RestServer;

/**
 * A room tile's tap (RoomClickListener); the main screen, with no session yet,
 * starts the login screen for result 88 with the room, instead of opening it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTapWithoutSessionTest {

    @After
    public void stop() throws Exception {
        TestSession.stopStandIns(null);
    }

    @Test
    public void roomTapWithoutSessionOpensLoginForTheRoom() throws Exception {
        RestServer.start(); // the rooms list
        // the tests share one process: the chat service bound as the app binds it, an earlier test's session ended
        TestSession.loggedOut();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivityForResult() != null) { }

        TestSession.roomTile(main, new Room(1, "Kawiarenka", 14011)).binding.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(MainActivity.LOGIN_REQUEST, login.requestCode);
        assertEquals("Kawiarenka", ((Room) login.intent.getParcelableExtra("room")).getName());
    }
}
