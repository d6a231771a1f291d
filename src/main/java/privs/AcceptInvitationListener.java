/*
 * Handles a tap on an invitation row's accept button: it records a traffic event labelled
 * "akceptuje", then asks the opened-privs state to open the priv for the row's nick.
 */
package privs;

import android.view.View;

import androidx.datastore.preferences.protobuf.j_2;

import app.callbacks.EventCallback;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class AcceptInvitationListener implements View.OnClickListener {
    public final PrivItemView owner;
    public final PrivData privData;

    public AcceptInvitationListener(PrivItemView privItemView, PrivData privData) {
        this.owner = privItemView;
        this.privData = privData;
    }

    public final void onClick(View view) {
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.COMMON_CLICK_INVITATION_ACTION, "akceptuje");
        PrivItemView privItemView = this.owner;
        // Subscribing starts the request. The observer takes the error consumer first and the
        // completion action second, so EventCallback runs with this view and data on completion.
        privItemView.userService.getOpenedPrivsState().openPriv(this.privData.nick).subscribe(new CallbackCompletableObserver(new j_2(5), new EventCallback(privItemView, this.privData)));
    }
}
