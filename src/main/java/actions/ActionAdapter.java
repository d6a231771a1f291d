package actions;

import io.reactivex.CompletableObserver;
import io.reactivex.functions.Action;

/**
 * One R8-merged callback; kind selects the call site. Kind 2 completes the observer that
 * ServiceRoomEmitter relays the room request to.
 */
public final class ActionAdapter implements Action {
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
}
