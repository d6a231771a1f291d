/*
 * Reacts to the neighborhood switch in NeighborhoodActionView. Turning it on with fine location
 * permission saves the setting, announces that neighbors are shown, fetches a location and
 * restyles the popup. Without permission it flips the switch back and asks for permission through
 * a LocationPermissionEvent. Turning it off saves the setting, announces that neighbors are
 * hidden, sends a null location to the session and restyles the popup.
 */
package app.chat.users;

import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import org.greenrobot.eventbus.EventBus;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import appevents.LocationPermissionEvent;
import app.location.LocationUtils;
import app.settings2.Settings2;
import compat.ContextColors;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class LocationSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final NeighborhoodActionView popup;

    public LocationSwitchListener(NeighborhoodActionView popup) {
        this.popup = popup;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        final NeighborhoodActionView popup = this.popup;
        if (isChecked) {
            boolean hasLocationPermission = ContextColors.checkSelfPermission(CzateriaApplication.instance,
                    "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
            if (hasLocationPermission) {
                Settings2.setSnEnabled(true);
                EventBus.getDefault().post(new ShowNeighborsEvent(true));
                LocationUtils.fetchLocation(false);
                popup.updateBackground(true);
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.GEO_SWITCH_TURN_ON, "kolejny");
            } else {
                AppUtils.checkMainThread();
                SessionManager.instance.updateUserLocation(null).subscribe();
                // Flipping the switch back off calls onCheckedChanged again with false, so the off
                // branch also runs. On grant, ShowPermissionRunnable leads the view to set the
                // switch on again, which re-enters here with permission held.
                popup.binding.toggle.getSwitch().setChecked(false);
                // The two turn-on paths differ in tracking only by this label.
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.GEO_SWITCH_TURN_ON, "pierwszy");
                Runnable granted = new ShowPermissionRunnable();
                Runnable denied = new NoOpRunnable();
                EventBus.getDefault().post(new LocationPermissionEvent(granted, denied));
            }
        } else {
            Settings2.setSnEnabled(false);
            EventBus.getDefault().post(new ShowNeighborsEvent(false));
            AppUtils.checkMainThread();
            SessionManager.instance.updateUserLocation(null).subscribe();
            popup.updateBackground(false);
            TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.GEO_SWITCH_TURN_OFF);
        }
    }
}
