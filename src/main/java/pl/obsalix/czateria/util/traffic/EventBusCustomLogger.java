/*
 * Installs the process-wide default EventBus with a logger that writes to Timber. Messages without
 * a throwable go to debug whatever their level, and messages with one go to error.
 */
package pl.obsalix.czateria.util.traffic;

import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Logger;

import timber.log.Timber;

public class EventBusCustomLogger {

    /**
     * Must run before anything calls EventBus.getDefault(), since installDefaultEventBus throws
     * EventBusException once a default instance exists.
     */
    public static void configureDefaultEventBus() {
        // route EventBus logging to Timber
        Logger customLogger = new Logger() {

            @Override
            public void log(Level level, String msg) {
                Timber.Forest.d(msg);
            }

            @Override
            public void log(Level level, String msg, Throwable th) {
                Timber.e(th, msg);
            }
        };

        EventBusBuilder builder = EventBus.builder();
        builder.logger(customLogger);

        // override default implementation
        builder.installDefaultEventBus();
    }
}
