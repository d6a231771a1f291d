/*
 * Sets the in-memory unregistered-messages flag before posting UnregisteredMessagesChangedEvent,
 * so subscribers see the new value. It also stores the flag under "suum" and tracks the change as
 * "tak" or "nie".
 */
package app.settings;

import android.widget.CompoundButton;

import settingsevents.UnregisteredMessagesChangedEvent;
import app.settings2.Settings2;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import org.greenrobot.eventbus.EventBus;

public final class UnregisteredMessagesListener implements CompoundButton.OnCheckedChangeListener {
    public UnregisteredMessagesListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Settings2.instance.unregisteredMessagesShown = z;
        Settings2.remoteConfig.putBoolean("suum", z);
        EventBus.getDefault().post(new UnregisteredMessagesChangedEvent());
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.SETTINGS_UNREGISTERED_MESSAGES, z ? "tak" : "nie");
    }
}
