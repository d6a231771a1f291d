package actions;

import android.widget.Toast;

import app.dialog.SendBadBehaviourDialog;

import io.reactivex.CompletableObserver;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import logging.Logger2;

import pl.obsalix.czateria.R;

/**
 * One R8-merged callback; kind selects the call site. Kind 2 completes the observer that
 * ServiceRoomEmitter relays the room request to. Kind 4 takes the error of a bad-behaviour report
 * sent from the dialog: it is logged and the send error is shown, as for a refused report.
 */
public final class ActionAdapter implements Action, Consumer<Throwable> {
    public final int kind;
    public final Object target;

    public ActionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((CompletableObserver) target).onComplete();
                break;
        }
    }

    @Override
    public void accept(Throwable error) {
        switch (kind) {
            case 4: {
                SendBadBehaviourDialog dialog = (SendBadBehaviourDialog) target;
                Logger2.log(error);
                Toast.makeText(dialog.getContext(), R.string.send_abuse_api_error, Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                throw new IllegalStateException("ActionAdapter kind " + kind);
        }
    }
}
