package app.chat.users;

import org.greenrobot.eventbus.EventBus;

import app.location.LocationUtils;
import app.location.events.LocationPermissionsGrantedEvent;

/**
 * Run once location permission is granted. The posted event sets the neighborhood switch back on.
 */
public final class ShowPermissionRunnable implements Runnable {
    @Override
    public final void run() {
        EventBus.getDefault().post(new LocationPermissionsGrantedEvent());
        LocationUtils.fetchLocation(false);
    }
}
