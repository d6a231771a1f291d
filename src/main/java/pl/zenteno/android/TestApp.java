/*
 * Application start-up: installs a Timber debug tree that prefixes each message with the name of
 * the thread that logs it, then initializes MobileServicesBridge with this application.
 */
package pl.zenteno.android;

import android.app.Application;

import pl.obsalix.msb.core.MobileServicesBridge;

import timber.log.Timber;

public class TestApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Timber.plant(new DebugTreeWithThreadName());

        MobileServicesBridge bridge = MobileServicesBridge.INSTANCE;
        MobileServicesBridge.initialize(this);
    }

    static class DebugTreeWithThreadName extends Timber.DebugTree {
        @Override
        public final void log(int priority, String tag, String message, Throwable t) {
            // A message "hello" from the main thread is logged as "[main] hello".
            super.log(priority, tag, '[' + Thread.currentThread().getName() + "] " + message, t);
        }
    }
}
