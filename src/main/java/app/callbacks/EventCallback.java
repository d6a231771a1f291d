package app.callbacks;

import privs.PrivData;
import privs.PrivItemView;
import app.events.PrivEvent;

import pl.obsalix.czateria.backend.api.pojo.Priv;
import org.greenrobot.eventbus.EventBus;

public final class EventCallback implements io.reactivex.functions.Function, io.reactivex.functions.Action {
    public final Object first;
    public final Object second;

    public EventCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object obj) {
        g1_2 client = (g1_2) this.first;
        ic.b_2 limit = (ic.b_2) this.second;
        return ((d1_2) obj).E(limit.b(), client.b());
    }

    @Override
    public void run() {
        PrivItemView privItemView = (PrivItemView) this.first;
        PrivData privData = (PrivData) this.second;
        EventBus.getDefault().post(new PrivEvent(new Priv(privData.nick), false, privItemView.source));
    }
}
