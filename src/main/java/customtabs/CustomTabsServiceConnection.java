/*
 * Adapts Android's ServiceConnection to the Custom Tabs flow. When the bound service connects, the
 * raw IBinder is turned into an ICustomTabsService, wrapped in a CustomTabsClient and handed to
 * the subclass through onCustomTabsServiceConnected.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.support.customtabs.ICustomTabsService;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    /**
     * Must be set before the binding completes; onServiceConnected throws IllegalStateException
     * while it is null.
     */
    public Context applicationContext;

    public abstract void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient);

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (this.applicationContext != null) {
            ICustomTabsService service;
            if (iBinder == null) {
                service = null;
            } else {
                IInterface localInterface = iBinder.queryLocalInterface(ICustomTabsService.DESCRIPTOR);
                // A local interface means the service lives in this process, so it is used
                // directly instead of through a Binder proxy.
                if (localInterface != null && localInterface instanceof ICustomTabsService) {
                    service = (ICustomTabsService) localInterface;
                } else {
                    // the service lives in another process, talk to it through a proxy
                    service = ICustomTabsService.Stub.asInterface(iBinder);
                }
            }
            // A null binder still produces a client, but that client's service is null.
            onCustomTabsServiceConnected(componentName, new CustomTabsClient(service, componentName) {
            });
            return;
        }
        throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
    }
}
