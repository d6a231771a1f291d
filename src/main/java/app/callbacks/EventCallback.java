package app.callbacks;

import privs.PrivData;
import privs.PrivItemView;
import app.events.LoginChannelEvent;

import pl.obsalix.czateria.backend.api.pojo.Priv;
import org.greenrobot.eventbus.EventBus;

/**
 * Opens the priv of an accepted invitation once the backend confirms it. Its other lambda, an
 * R8 Function over classes that exist nowhere in the sources and that no call site uses, is left out.
 */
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
        EventBus.getDefault().post(new LoginChannelEvent(new Priv(privData.nick), false, privItemView.priv));
    }
}
