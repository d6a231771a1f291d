package pl.obsalix.czateria.util.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.chat.ui.RelativeContainer;
import app.databinding.MoreMenuBinding;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.comp.channel.ChannelFragment;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.navigator.ListFragment;
import pl.obsalix.rodo.RodoActivity;
import pl.obsalix.rodo.RodoView;
import stubs.iwa.Collector;

/**
 * The audience measurement: with the consent to analytics, the main screen and an entered room reach the IWA
 * collector stand-in as the SDK's load frame and page views; without it nothing is sent, also once it is declined
 * on the consent settings page that the drawer's privacy entry opens.
 */
@RunWith(RobolectricTestRunner.class)
public class IwaCollectorTest {
    private final Room room = new Room(1, "Kawiarenka", 14011);

    @After
    public void stop() throws Exception {
        TestSession.stopStandIns(null);
        Collector.stop();
    }

    private static boolean got(String type) {
        return Collector.received.stream().anyMatch(f -> type.equals(f.get("Msg_Type").getAsString()));
    }

    @Test
    public void mainScreenAndRoomAreSentWithTheConsent() throws Exception {
        Collector.start();
        TestSession.enterRoom(room);
        assertTrue("the rooms page viewed: " + Collector.received, TestSession.waitFor(() -> Collector.received.stream()
                .anyMatch(f -> "PAGE_VIEW".equals(f.get("Msg_Type").getAsString()) && "czat_ogolny".equals(f.get("Page_Name").getAsString()))));
        JsonObject load = Collector.received.get(0);
        assertEquals("the load frame first", "LOAD", load.get("Msg_Type").getAsString());
        assertEquals("pl.obsalix.czateria", load.get("App_ID").getAsString());
        assertTrue(load.get("Device_Info").getAsString().startsWith("System_Language="));
    }

    @Test
    public void nothingIsSentWithoutTheConsentToAnalytics() throws Exception {
        Collector.start();
        // the consent screen's answer: analytics (its third check) declined
        RuntimeEnvironment.getApplication().getSharedPreferences("rodo_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("third_checked", false).commit();
        TestSession.enterRoom(room);
        TestSession.waitFor(() -> got("PAGE_VIEW"));
        assertTrue(Collector.received.isEmpty());
    }

    @Test
    public void nothingIsSentOnceAnalyticsIsDeclinedFromTheDrawersPrivacyEntry() throws Exception {
        Collector.start();
        MainActivity main = TestSession.mainScreen().get();
        ListFragment drawer = (ListFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_view);
        drawer.binding.recyclerView.measure(0, 0);
        drawer.binding.recyclerView.layout(0, 0, 600, 4000);
        MoreMenuBinding more = DataBindingUtil.getBinding(TestSession.find(drawer.binding.recyclerView, RelativeContainer.class).getChildAt(0));
        more.item5.getRoot().performClick(); // "Polityka prywatności"
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        RodoActivity settings = Robolectric.buildActivity(RodoActivity.class, started.intent).setup().get();
        assertTrue("the settings viewed, with the consent", TestSession.waitFor(() -> Collector.received.stream()
                .anyMatch(f -> f.has("Page_Name") && "czateria2018_rodo".equals(f.get("Page_Name").getAsString()))));

        // The consent stand-in's page as the WebView loads it; its controls hand on to the app as its script does.
        String page = new String(new URL(shadowOf(settings.rodoView.getContentWebView()).getLastLoadedUrl()).openStream()
                .readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("id=\"s_an\" onchange=\"MobileAppConnector.changeCheckbox('s_an', this.checked)\""));
        assertTrue(page, page.contains("onclick=\"MobileAppConnector.close()\">Zapisz"));
        RodoView connector = (RodoView) shadowOf(settings.rodoView.getContentWebView()).getJavascriptInterface("MobileAppConnector");
        connector.changeCheckbox("s_an", false); // analytics set off
        connector.close(); // "Zapisz"
        assertTrue("back to the app", settings.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(settings).getResultCode(), null);

        int sent = Collector.received.size();
        TestSession.roomTile(main, room).binding.getRoot().performClick();
        assertTrue("the room entered", TestSession.waitFor(() -> ChannelFragment.adaptersById.get(room.getName()) != null));
        TestSession.waitFor(() -> Collector.received.size() > sent);
        assertEquals("nothing after the decline: " + Collector.received, sent, Collector.received.size());
    }
}
