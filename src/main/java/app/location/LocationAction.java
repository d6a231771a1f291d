/*
 * Runnable whose actionType decides what it posts on the default EventBus. REQUEST_LOCATION posts
 * a LocationRequestEvent; any other value posts a LocationCancelEvent and then calls
 * LocationUtils.fetchLocation(false).
 */
package app.location;

import app.location.events.LocationCancelEvent;
import app.location.events.LocationRequestEvent;

import org.greenrobot.eventbus.EventBus;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class LocationAction implements Runnable {
    public static final int REQUEST_LOCATION = 0;

    /**
     * Set once through the Lombok-generated constructor and read on every run.
     */
    public final int actionType;

    @Override
    public final void run() {
        switch (actionType) {
            case REQUEST_LOCATION:
                EventBus.getDefault().post(new LocationRequestEvent());
                break;
            default:
                EventBus.getDefault().post(new LocationCancelEvent());
                LocationUtils.fetchLocation(false);
                break;
        }
    }
}
