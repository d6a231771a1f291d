/*
 * Maps the ignore switch on another user's profile directly to blocking: on enables the block and
 * off disables it. Each toggle is reported to TrafficTracker with "tak" or "nie". Unlike the
 * friend and enemy handlers, it sends no backend request.
 */
package profile.ui;

import android.widget.CompoundButton;

import pl.obsalix.czateria.comp.profile.other.Profile;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class IgnoreSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Profile profile;

    public IgnoreSwitchListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean ignoreEnabled) {
        if (ignoreEnabled) {
            profile.enableBlock();
        } else {
            profile.disableBlock();
        }
        TrafficTracker.INSTANCE.trackEvent(TrafficTracker.TrafficEvent.PROFILE_OTHER_CLICK_IGNORE, ignoreEnabled ? "tak" : "nie");
    }
}
