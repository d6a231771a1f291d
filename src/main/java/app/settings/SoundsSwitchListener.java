/*
 * Stores the notification sounds switch under "ens" and tracks it as "tak" or "nie". getClass()
 * only forces a null check on Settings2.instance; no field is set and no event is posted.
 */
package app.settings;

import android.widget.CompoundButton;

import app.settings2.Settings2;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class SoundsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public SoundsSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Settings2.instance.getClass();
        Settings2.remoteConfig.putBoolean("ens", z);
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.SETTINGS_NOTIFICATIONS_SOUNDS, z ? "tak" : "nie");
    }
}
