/*
 * Receives device orientation updates and relays each one through the current ListenerHolder,
 * which can be swapped or cleared. These methods read and write the holder under this object's
 * lock.
 */
package app.location2;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.zzs;

public final class DeviceOrientationCallback extends zzs {
    public ListenerHolder holder;

    public final synchronized void setListenerHolder(ListenerHolder holder) {
        // Setting the same holder again does nothing; a replacement first clears the old holder.
        if (this.holder != holder) {
            if (this.holder != null) {
                this.holder.clear();
            }
            this.holder = holder;
        }
    }

    @Override
    public final void zzd(DeviceOrientation orientation) {
        ListenerHolder listenerHolder;
        synchronized (this) {
            listenerHolder = this.holder;
        }
        // The listener is notified outside the lock, so a slow listener does not block the holder
        // being swapped or cleared.
        listenerHolder.notifyListener(new DeviceOrientationNotifier(orientation));
    }

    public final synchronized void clearListener() {
        this.holder.clear();
    }
}
