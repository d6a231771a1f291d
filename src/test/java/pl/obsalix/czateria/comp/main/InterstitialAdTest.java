package pl.obsalix.czateria.comp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.chat.bridge.SessionManager;
import app.chat.ui.RoomsView;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.comp.main.navigator.ListFragment;
import pl.obsalix.rodo.RodoConsent;
import room.RoomChannelFragment;
import rooms.ui.RoomTileView;

/**
 * The interstitial ad (logged in, the chat stand-in's room): the first room opened in a run and the rooms tab
 * shown again each load one, its request carrying the consent's targeting.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    /**
     * The ad library's interstitial load: the request is kept here (ad services are not rebuilt). Named in
     * robolectric.properties, so that every test shares one sandbox (ObjectBox's native library loads once).
     */
    @Implements(PublisherInterstitialAd.class)
    public static class AdLibraryCall {
        static final List<PublisherAdRequest> requests = new ArrayList<>();

        @Implementation
        protected void loadAd(PublisherAdRequest request) {
            requests.add(request);
        }
    }

    private final Room room = new Room(1, "Kawiarenka", 14011);
    private ActivityController<MainActivity> screen;

    @After
    public void stop() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        SessionManager.instance.service.disconnect();
        TestSession.stopStandIns(null);
    }

    private static <T extends View> void findAll(View v, Class<T> type, List<T> into) {
        if (type.isInstance(v)) into.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findAll(((ViewGroup) v).getChildAt(i), type, into);
    }

    @Test
    public void theFirstRoomOpenedAndTheRoomsTabShownAgainLoadAnInterstitial() throws Exception {
        Field shown = RoomChannelFragment.class.getDeclaredField("adShown");
        shown.setAccessible(true);
        shown.set(null, false); // the tests share one process
        AdLibraryCall.requests.clear();
        screen = TestSession.enterRoom(room);
        MainActivity main = screen.get();
        assertTrue("the first open's ad request", TestSession.waitFor(() -> AdLibraryCall.requests.size() == 1));
        Pair<String, String> targeting = RodoConsent.getTargeting();
        assertEquals(targeting.second, AdLibraryCall.requests.get(0).getCustomTargeting().getString(targeting.first));
        assertEquals(main.getString(R.string.dfp_interstitial_adUnit), ((PublisherInterstitialAd) main.interstitial.getInstance()).getAdUnitId());

        // The drawer's first room group: the rooms list shows, the rooms tab hides.
        ListFragment drawer = (ListFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_view);
        drawer.binding.recyclerView.measure(0, 0);
        drawer.binding.recyclerView.layout(0, 0, 600, 4000);
        RecyclerView groups = TestSession.find(TestSession.find(drawer.binding.recyclerView, RoomsView.class), RecyclerView.class);
        assertTrue("the drawer's room groups", TestSession.waitFor(() -> {
            groups.measure(0, 0);
            groups.layout(0, 0, 600, 2000);
            return groups.getChildCount() > 0;
        }));
        groups.getChildAt(0).performClick();
        List<RoomTileView> tiles = new ArrayList<>();
        assertTrue("the room's tile", TestSession.waitFor(() -> {
            tiles.clear();
            findAll(main.getWindow().getDecorView(), RoomTileView.class, tiles);
            tiles.removeIf(t -> !t.isShown() || t.binding.room == null || !room.getName().equals(t.binding.room.getName()));
            return !tiles.isEmpty();
        }));
        tiles.get(0).binding.getRoot().performClick(); // the rooms tab again
        assertTrue("the rooms tab's ad request", TestSession.waitFor(() -> AdLibraryCall.requests.size() == 2));
    }
}
