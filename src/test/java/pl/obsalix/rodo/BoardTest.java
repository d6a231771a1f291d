package pl.obsalix.rodo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.chat.bridge.SessionManager;
import app.databinding.TwoButtonDialogBinding;
import app.dialog.NeighborsDialogFragment;
import dialog.CustomDialogFragment;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.popup.users.ShowUsersInRoom;
import pl.obsalix.czateria.comp.splash.SplashActivity;
import pl.obsalix.rodo.dynamic.pref.BoardPref;
import stubs.rest.RestServer;

/**
 * The boards from the launcher: the consent step of the first start starts the board scheduler, which
 * fetches the consent stand-in's newest message; the next start shows it as the board's view, and accepting
 * it stores its version. In a room, the users popup then shows the geo board with the message's partner,
 * and its "later" closes it for its period.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    private ActivityController<MainActivity> screen;

    @After
    public void stop() throws Exception {
        TestSession.close(screen, null);
    }

    /** A start from the launcher: what its consent step starts for a result. */
    private static ShadowActivity.IntentForResult start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivityForResult();
    }

    /** The geo board, once shown with its view. */
    private static NeighborsDialogFragment geoBoard(MainActivity main) {
        CustomDialogFragment frame = (CustomDialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        return frame != null && frame.content instanceof NeighborsDialogFragment && frame.content.getView() != null
                ? (NeighborsDialogFragment) frame.content : null;
    }

    @Test
    public void theNewestBoardShowsAtTheNextStartAndTheGeoBoardNamesItsPartner() throws Exception {
        RestServer.start();
        TestSession.loggedOut(); // the chat service, bound as the app binds it
        Robolectric.buildActivity(RodoActivity.class, start().intent).setup().get().rodoView.getAcceptButton().performClick();
        assertTrue("the stand-in's message fetched", TestSession.waitFor(() -> BoardPref.INSTANCE.getPrefDynamicMessageData() != null));

        Intent board = start().intent;
        assertEquals(RodoScreen.DYNAMIC_VIEW, board.getSerializableExtra("view_type_key"));
        Robolectric.buildActivity(RodoActivity.class, board).setup().get().rodoView.getAcceptButton().performClick();
        assertEquals("the accepted version", 1, BoardPref.INSTANCE.getPrefBoardDataAcceptedId());

        screen = TestSession.enterRoom(new Room(1, "Kawiarenka", 14011));
        MainActivity main = screen.get();
        assertTrue("the toolbar's users icon", TestSession.waitFor(() -> TestSession.toolbar(main).rightIcon.isShown()));
        TestSession.toolbar(main).rightIcon.performClick();
        assertTrue("the geo board over the users popup", TestSession.waitFor(() -> {
            ShowUsersInRoom popup = TestSession.find(main.getWindow().getDecorView(), ShowUsersInRoom.class);
            if (popup != null) { // drawn: its header row attached
                popup.binding.resultsList.measure(0, 0);
                popup.binding.resultsList.layout(0, 0, 600, 2000);
            }
            return geoBoard(main) != null;
        }));
        TwoButtonDialogBinding dialog = androidx.databinding.DataBindingUtil.getBinding(geoBoard(main).requireView());
        assertTrue(dialog.messageView.getText().toString().contains("Przykładowa Spółka z o.o."));
        dialog.leftButton.performClick();
        assertTrue("closed", TestSession.waitFor(() -> geoBoard(main) == null));
        assertFalse("away for its period", SessionManager.instance.objectBox.isNeighborsBoardExpired());
    }
}
