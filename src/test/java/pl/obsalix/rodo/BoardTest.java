package pl.obsalix.rodo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.obsalix.czateria.TestSession;
import pl.obsalix.rodo.dynamic.BoardData;
import pl.obsalix.rodo.dynamic.pref.BoardPref;
import stubs.rest.RestServer;

/**
 * The board's consent screen (the dynamic view, which nothing of the app opens yet: started here as
 * its intent would be): accepting stores the board's version (BoardDataScheduler.storeBoardVersion),
 * and the scheduler, started by it, caches the consent stand-in's newest board message.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {

    @After
    public void stop() {
        RestServer.stop();
    }

    @Test
    public void acceptingTheBoardStoresItsVersionAndTheSchedulerFetchesTheNewest() throws Exception {
        RestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RodoActivity.class);
        intent.putExtra("view_type_key", RodoScreen.DYNAMIC_VIEW);
        intent.putExtra("dynamic_board_data", new BoardData(3, 1714521600000L, "https://consent.example/board/3.html"));
        RodoActivity activity = Robolectric.buildActivity(RodoActivity.class, intent).setup().get();

        activity.rodoView.getAcceptButton().performClick();

        assertEquals("the accepted version", 3, BoardPref.INSTANCE.getPrefBoardDataAcceptedId());
        assertTrue("the stand-in's board message", TestSession.waitFor(() -> BoardPref.INSTANCE.getPrefDynamicMessageData() != null));
        assertEquals(1, BoardPref.INSTANCE.getPrefDynamicMessageData().getData().getVersion());
    }
}
