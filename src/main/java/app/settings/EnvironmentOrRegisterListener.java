/*
 * One checked-change listener with two roles, chosen by which constructor is used. The constructor
 * taking a SettingsFragment sets mode 0 without keeping the fragment, and the no-argument
 * constructor sets mode 1. Mode 0 stores the switch state under "env" and tracks it as "tak" or
 * "nie". Any other mode only tracks a registration click when the box becomes checked, so
 * unchecking records nothing.
 */
package app.settings;

import android.widget.CompoundButton;

import app.login.GuestLoginFragment;
import app.settings2.Settings2;
import java.time.LocalDate;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class EnvironmentOrRegisterListener implements CompoundButton.OnCheckedChangeListener {
    // 0: vibration setting switch, 1: registration checkbox
    public final int mode;

    public EnvironmentOrRegisterListener(SettingsFragment settingsFragment) {
        this.mode = 0;
    }

    public EnvironmentOrRegisterListener() {
        this.mode = 1;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                // getClass() only forces a null check on Settings2.instance; no in-memory field is
                // changed in this mode.
                Settings2.instance.getClass();
                Settings2.remoteConfig.putBoolean("env", z);
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.SETTINGS_NOTIFICATIONS_VIBE, z ? "tak" : "nie");
                return;
            default:
                LocalDate startDate = GuestLoginFragment.START_DATE;
                if (z) {
                    TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.LOGIN_CLICK_REG);
                }
                return;
        }
    }
}
