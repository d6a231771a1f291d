/*
 * An RxJava Action that, when run, returns the room, session id and login to the calling activity
 * as extras with result code 88, then finishes that activity.
 */
package app.login;

import android.content.Intent;

public final class FinishWithResultAction implements io.reactivex.functions.Action {
    public final GuestLoginFragment fragment;
    public final String sessionId;
    public final String login;

    public FinishWithResultAction(GuestLoginFragment fragment, String sessionId, String login) {
        this.sessionId = sessionId;
        this.login = login;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        GuestLoginFragment fragment = this.fragment;
        // The fragment must still be attached when this runs, because getActivity() is
        // dereferenced directly.
        fragment.getActivity().setResult(88, new Intent()
                .putExtra("room", fragment.room)
                .putExtra("sessionId", this.sessionId)
                .putExtra("login", this.login));
        fragment.getActivity().finish();
    }
}
