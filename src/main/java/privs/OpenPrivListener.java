/*
 * Handles a tap on a row's buttons area by posting a LoginChannelEvent for that nick with the
 * view's current active channel, unless the row is an invitation.
 */
package privs;

import android.view.View;

import app.events.LoginChannelEvent;

import pl.obsalix.czateria.backend.api.pojo.Priv;

import org.greenrobot.eventbus.EventBus;

public final class OpenPrivListener implements View.OnClickListener {
    public final PrivItemView owner;
    public final PrivData privData;

    public OpenPrivListener(PrivItemView privItemView, PrivData privData) {
        this.owner = privItemView;
        this.privData = privData;
    }

    public final void onClick(View view) {
        PrivItemView privItemView = this.owner;
        if (!this.privData.invitation) {
            // The nick comes from the view's current privData, while the invitation check uses the
            // data captured here; setPrivData replaces both together.
            EventBus.getDefault().post(new LoginChannelEvent(new Priv(privItemView.privData.nick), false, privItemView.priv));
        }
    }
}
