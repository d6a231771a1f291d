/*
 * Handles a tap on a row's info area by recording a close-priv traffic event and posting a
 * SingleEvent holding a Priv for the row's nick; the closing itself is left to EventBus
 * subscribers.
 */
package privs;

import android.view.View;

import app.events.SingleEvent;

import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import org.greenrobot.eventbus.EventBus;

public final class ClosePrivListener implements View.OnClickListener {
    public final PrivItemView owner;
    public final PrivData privData;

    public ClosePrivListener(PrivItemView privItemView, PrivData privData) {
        this.owner = privItemView;
        this.privData = privData;
    }

    public final void onClick(View view) {
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.COMMON_CLICK_OPENED_PRIVS_CLOSE_PRIV);
        EventBus.getDefault().post(new SingleEvent<>(new Priv(this.privData.nick)));
    }
}
