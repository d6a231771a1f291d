package pl.obsalix.czateria.comp.main.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import events.ComponentLoggerImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import timber.log.Timber;

/** The app's events go over the real EventBus, which logs through the app's logger to Timber. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppEventBusTest {

    public static class GroupSubscriber {
        final List<Integer> received = new ArrayList<>();

        @Subscribe
        public void onEvent(OpenChannelGroupEvent event) {
            received.add(event.categoryId);
        }
    }

    static final class Lines extends Timber.Tree {
        final List<String> lines = new ArrayList<>();

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            lines.add(message);
        }
    }

    @After
    public void uproot() {
        Timber.uprootAll();
    }

    @Test
    public void appEventReachesSubscriberAndUnheardEventIsLogged() {
        Lines tree = new Lines();
        Timber.plant(tree);
        // Built as the application installs its default bus.
        EventBus bus = EventBus.builder().logger(new ComponentLoggerImpl(13)).build();
        GroupSubscriber subscriber = new GroupSubscriber();
        bus.register(subscriber);

        bus.post(new OpenChannelGroupEvent(7));
        bus.unregister(subscriber);
        bus.post(new OpenChannelGroupEvent(8));

        assertEquals(List.of(7), subscriber.received);
        assertTrue(tree.lines.toString(), tree.lines.stream().anyMatch(
                line -> line.startsWith("No subscribers registered for event class " + OpenChannelGroupEvent.class.getName())));
    }
}
