/*
 * Holds one open Custom Tabs session, made of the service, the callback stub that identifies it
 * and the component. It sends string messages to the browser through postMessage, serialized on a
 * private lock.
 */
package customtabs;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsService;

public final class CustomTabsSession {

    public final Object lock = new Object();

    public final ComponentName componentName;

    public final ICustomTabsService service;
    public final CustomTabsCallbackStub callback;


    public CustomTabsSession(ICustomTabsService service, CustomTabsCallbackStub customTabsCallbackStub, ComponentName componentName) {
        this.service = service;
        this.callback = customTabsCallbackStub;
        this.componentName = componentName;
    }

    public final void sendEvent(String event) {
        Bundle bundle = new Bundle();
        // The lock keeps concurrent sendEvent calls from overlapping on the service. A
        // RemoteException is swallowed, so a message sent to a dead service is silently dropped.
        synchronized (this.lock) {
            try {
                this.service.postMessage(this.callback, event, bundle);
            } catch (RemoteException e) {
            }
        }
    }

}
