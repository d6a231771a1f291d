/*
 * Carries one DeviceOrientation sample to a listener when a ListenerHolder dispatches it. The
 * listener is cast to DeviceOrientationListener, so a holder of any other type throws
 * ClassCastException. A failed notification is ignored.
 */
package app.location2;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.DeviceOrientationListener;

public final class DeviceOrientationNotifier implements ListenerHolder.Notifier {
    public final DeviceOrientation orientation;

    public DeviceOrientationNotifier(DeviceOrientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public final void notifyListener(Object listener) {
        ((DeviceOrientationListener) listener).onDeviceOrientationChanged(this.orientation);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
