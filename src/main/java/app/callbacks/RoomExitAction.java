package app.callbacks;

import android.content.Intent;

import io.reactivex.functions.Action;
import app.login.LoginFragment;

/**
 * In run, target is a LoginFragment, state is the login and room carries the session id.
 */
public final class RoomExitAction implements Action {
    public final String room;
    public final Object target;
    public final Object state;

    public RoomExitAction(Object obj, String str, Object obj2) {
        target = obj;
        this.room = str;
        state = obj2;
    }

    /**
     * Finishes with result code 88, carrying the room, session id and login extras.
     */
    @Override
    public final void run() {
        ((LoginFragment) target).getActivity().setResult(88, new Intent().putExtra("room", ((LoginFragment) target).room).putExtra("sessionId", this.room).putExtra("login", (String) state));
        ((LoginFragment) target).getActivity().finish();
    }
}
