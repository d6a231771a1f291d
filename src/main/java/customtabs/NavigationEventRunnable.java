/*
 * Holds one navigation event and its extras. CustomTabsCallbackStub creates it and posts it to the
 * main thread, where run forwards both values to the stub's wrapped CustomTabsCallback.
 */
package customtabs;

import android.os.Bundle;

public final class NavigationEventRunnable implements Runnable {

    public final Bundle extras;
    public final int navigationEvent;
    public final CustomTabsCallbackStub callback;

    public NavigationEventRunnable(CustomTabsCallbackStub customTabsCallbackStub, int navigationEvent, Bundle bundle) {
        this.callback = customTabsCallbackStub;
        this.navigationEvent = navigationEvent;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        callback.callback.onNavigationEvent(navigationEvent, this.extras);
    }
}
