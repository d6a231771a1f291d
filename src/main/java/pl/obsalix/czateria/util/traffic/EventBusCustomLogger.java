package pl.obsalix.czateria.util.traffic;

import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Logger;

import timber.log.Timber;

public class EventBusCustomLogger {

    /**
     * This must run before anything uses the default EventBus, otherwise it throws.
     */
    public static void configureDefaultEventBus() {
        // route EventBus logging to Timber
        Logger customLogger = new Logger() {

            @Override
            public void log(Level level, String msg) {
                // The level is not passed on, so every message is logged the same way.
                Timber.Forest.l(msg);
            }

            @Override
            public void log(Level level, String msg, Throwable th) {
                Timber.Forest.n(th, msg);
            }
        };

        EventBusBuilder builder = new EventBusBuilder();
        builder.logger = customLogger;

        // override default implementation
        synchronized (EventBus.class) {
            if (EventBus.defaultInstance != null) {
                throw new EventBusException("Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.");
            }
            EventBus.defaultInstance = new EventBus(builder);
        }
    }
}
