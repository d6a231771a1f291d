/*
 * Carries one browser resize report (width, height and extras) so it can be replayed later on the
 * main thread. CustomTabsCallbackStub creates and posts it, and run hands the values to the stub's
 * wrapped callback.
 */
package customtabs;

import android.os.Bundle;

public final class ActivityResizedRunnable implements Runnable {

    public final Bundle extras;
    public final int width;
    public final int height;
    public final CustomTabsCallbackStub callback;

    public ActivityResizedRunnable(CustomTabsCallbackStub customTabsCallbackStub, int width, int height, Bundle bundle) {
        this.callback = customTabsCallbackStub;
        this.width = width;
        this.height = height;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        this.callback.callback.onActivityResized(this.width, this.height, this.extras);
    }
}
