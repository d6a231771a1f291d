package buttons;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.chat.users.NoOpRunnable;
import app.chat.users.ShowPermissionRunnable;
import appevents.LocationPermissionEvent;

import app.dialog.NeighborsDialogFragment;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

/**
 * R8 merged click listeners; kind 3 is the geo-board dialog's "turn on" button: the location
 * permission is asked for (on grant the location is fetched, as the neighbourhood switch does) and
 * the dialog closes.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogButtonListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3:
                NeighborsDialogFragment dialog = (NeighborsDialogFragment) target;
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.GEO_BOARD_ACTION, "tak");
                EventBus.getDefault().post(new LocationPermissionEvent(new ShowPermissionRunnable(), new NoOpRunnable()));
                dialog.notifyParent();
                break;
            default:
                throw new IllegalArgumentException("DialogButtonListener kind " + kind);
        }
    }
}
