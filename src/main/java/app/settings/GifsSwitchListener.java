package app.settings;

import android.widget.CompoundButton;

import pl.obsalix.czateria.comp.main.event.settings.ShowGifsSettingChange;
import app.settings2.Settings2;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import org.greenrobot.eventbus.EventBus;

public final class GifsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public GifsSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // current.gifs is set before ShowGifsSettingChange is posted, so subscribers read the new
        // value. It is also stored under "sg".
        Settings2.instance.gifsEnabled = z;
        Settings2.remoteConfig.putBoolean("sg", z);
        EventBus.getDefault().post(new ShowGifsSettingChange(z));
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.SETTINGS_GIFS, z ? "tak" : "nie");
    }
}
