/*
 * Handles a confirmed "leave app" click: it records the "tak" choice, then posts an
 * OutOfNetworkEvent for bus subscribers to act on.
 */
package app.dialog;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.util.traffic.TrafficTracker;
import pl.obsalix.czateria.util.traffic.TrafficTracker.TrafficEvent;

import appevents.OutOfNetworkEvent;

public final class LeaveAppClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View v) {
        // Tracked before posting, so the click is recorded even if the event closes the app.
        TrafficTracker.INSTANCE.track(TrafficEvent.COMMON_CLICK_CLOSE_APP_ACTION, "tak");
        EventBus.getDefault().post(new OutOfNetworkEvent("from the leave app fragment"));
    }
}
