/*
 * Sets the in-memory friends in/out flag before posting FriendInOutChangedEvent, so subscribers
 * read the new value. It also stores the flag under "sfiom" and tracks it as "tak" or "nie".
 */
package app.settings;

import android.widget.CompoundButton;

import settingsevents.FriendInOutChangedEvent;
import app.settings2.Settings2;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import org.greenrobot.eventbus.EventBus;

public final class FriendInOutListener implements CompoundButton.OnCheckedChangeListener {
    public FriendInOutListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Settings2.instance.friendsInOutShown = z;
        Settings2.remoteConfig.putBoolean("sfiom", z);
        EventBus.getDefault().post(new FriendInOutChangedEvent());
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.SETTINGS_FRIEND_IN_OUT, z ? "tak" : "nie");
    }
}
