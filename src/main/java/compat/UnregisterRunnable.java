/*
 * Runnable that, when run, removes the given RecreationCallbacks from the application's activity
 * lifecycle callbacks, so the unregistration can be posted to happen later.
 */
package compat;

import android.app.Application;

public final class UnregisterRunnable implements Runnable {
    public final Application application;
    public final RecreationHelper.RecreationCallbacks callback;

    public UnregisterRunnable(Application application, RecreationHelper.RecreationCallbacks callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callback);
    }
}
