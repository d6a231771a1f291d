package pl.obsalix.czateria.util.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.obsalix.czateria.TestSession;
import stubs.iwa.Collector;

/** An event's "%s" parts take the arguments in order, and the event's template stays for the next call. */
@RunWith(RobolectricTestRunner.class)
public class TrafficTrackerTest {

    @After
    public void stop() throws Exception {
        Collector.stop();
    }

    /** The events the IWA collector received, their parts joined with spaces. */
    private static List<String> events() {
        return Collector.received.stream().filter(f -> "EVENT".equals(f.get("Msg_Type").getAsString()))
                .map(f -> part(f, "ec0") + " " + part(f, "ec1") + " " + part(f, "ec2") + " " + part(f, "ec3"))
                .collect(Collectors.toList());
    }

    private static String part(JsonObject frame, String name) {
        return frame.has(name) ? frame.get(name).getAsString() : null;
    }

    @Test
    public void placeholdersAreFilledInOrderEachTime() throws Exception {
        Collector.start();
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficPage.ROOMS);
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.ROOMS_CLICK_ROOM_TILE, "towarzyskie", "krakow", "lista");
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.ROOMS_CLICK_ROOM_TILE, "regiony", "gdansk", "ulubione");

        assertTrue(TestSession.waitFor(() -> events().size() == 2));
        assertEquals("p_towarzyskie klik krakow lista", events().get(0));
        assertEquals("p_regiony klik gdansk ulubione", events().get(1));
    }
}
