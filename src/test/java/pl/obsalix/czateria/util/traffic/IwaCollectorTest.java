package pl.obsalix.czateria.util.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.pojo.Room;
import stubs.iwa.Collector;

/**
 * The audience measurement: with the consent to analytics, the main screen and an entered room reach the IWA
 * collector stand-in as the SDK's load frame and page views; without it nothing is sent.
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
}
