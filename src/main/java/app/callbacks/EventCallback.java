/*
 * RxJava Action that, once run, casts its two stored objects to a PrivItemView and a PrivData and
 * posts a LoginChannelEvent on the default EventBus.
 */
package app.callbacks;

import privs.PrivData;
import privs.PrivItemView;
import app.events.LoginChannelEvent;

import pl.obsalix.czateria.backend.api.pojo.Priv;
import org.greenrobot.eventbus.EventBus;

public final class EventCallback implements io.reactivex.functions.Action {
    public final Object first;
    public final Object second;

    public EventCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        PrivItemView privItemView = (PrivItemView) this.first;
        PrivData privData = (PrivData) this.second;
        // The event pairs a new Priv built from the data's nick with the view's own priv, and
        // passes false as its flag.
        EventBus.getDefault().post(new LoginChannelEvent(new Priv(privData.nick), false, privItemView.priv));
    }
}
