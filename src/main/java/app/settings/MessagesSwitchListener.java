/*
 * Stores the private-message notification switch under "snpmn" and tracks the change as "tak" or
 * "nie". getClass() only forces a null check on Settings2.instance, and no event is posted.
 */
package app.settings;

import android.widget.CompoundButton;

import app.settings2.Settings2;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class MessagesSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public MessagesSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Settings2.instance.getClass();
        Settings2.remoteConfig.putBoolean("snpmn", z);
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.SETTINGS_NOTIFICATIONS_PRIV_MESSAGES, z ? "tak" : "nie");
    }
}
