/*
 * Stores the switch under "imo18" and posts an ImoSwitchEvent carrying the new state. Unlike the
 * sibling switch listeners, it tracks nothing.
 */
package app.settings;

import android.widget.CompoundButton;

import settingsevents.ImoSwitchEvent;
import app.settings2.Settings2;
import org.greenrobot.eventbus.EventBus;

public final class Over18SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public Over18SwitchListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Settings2.instance.getClass();
        Settings2.remoteConfig.putBoolean("imo18", z);
        EventBus.getDefault().post(new ImoSwitchEvent(z));
    }
}
