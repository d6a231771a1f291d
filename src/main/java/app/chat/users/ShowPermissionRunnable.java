/*
 * Granted callback of the location permission request: it asks NeighborhoodActionView to turn its
 * switch back on and starts a location fetch.
 */
package app.chat.users;

import org.greenrobot.eventbus.EventBus;

import app.location.LocationUtils;
import pl.obsalix.czateria.comp.main.event.location.LocationPermissionsHasBeenGrantedEvent;

public final class ShowPermissionRunnable implements Runnable {
    @Override
    public final void run() {
        EventBus.getDefault().post(new LocationPermissionsHasBeenGrantedEvent());
        LocationUtils.fetchLocation(false);
    }
}
