/*
 * Handles the colors switch. The in-memory Settings2 flag is updated before
 * ColorSchemeChangedEvent is posted, so subscribers reading Settings2.instance see the new value.
 * The choice is also stored under "sc" and tracked as "tak" or "nie".
 */
package app.settings;

import android.widget.CompoundButton;

import settingsevents.ColorSchemeChangedEvent;
import app.settings2.Settings2;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import org.greenrobot.eventbus.EventBus;

public final class ColorsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public ColorsSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Settings2.instance.colorsEnabled = isChecked;
        Settings2.remoteConfig.putBoolean("sc", isChecked);
        EventBus.getDefault().post(new ColorSchemeChangedEvent());
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.SETTINGS_COLORS, isChecked ? "tak" : "nie");
    }
}
