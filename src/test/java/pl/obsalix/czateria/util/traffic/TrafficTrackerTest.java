package pl.obsalix.czateria.util.traffic;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import timber.log.Timber;

/** An event's "%s" parts take the arguments in order, and the event's template stays for the next call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrafficTrackerTest {

    @After
    public void uproot() {
        Timber.uprootAll();
    }

    @Test
    public void placeholdersAreFilledInOrderEachTime() {
        final List<String> lines = new ArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if (message.startsWith("IWA event")) {
                    lines.add(message);
                }
            }
        });
        TrafficTracker.initialize(RuntimeEnvironment.getApplication());

        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.ROOMS_CLICK_ROOM_TILE, "towarzyskie", "krakow", "lista");
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.ROOMS_CLICK_ROOM_TILE, "regiony", "gdansk", "ulubione");

        assertEquals("IWA event: [p_towarzyskie, klik, krakow, lista]", lines.get(0));
        assertEquals("IWA event: [p_regiony, klik, gdansk, ulubione]", lines.get(1));
    }
}
