package com.google.firebase.crashlytics.internal.concurrency;

import app.dialog.SendBadBehaviourDialog;

/**
 * R8 lambda group of the app (actions run when a request ends): id 4 ends the bad-behaviour
 * report's send to the service, whatever its outcome, with the send button enabled again.
 */
public final class e_2 implements io.reactivex.functions.Action {
    public final int id;
    public final Object captured;

    public e_2(int id, Object captured) {
        this.id = id;
        this.captured = captured;
    }

    @Override
    public void run() {
        if (id == 4) {
            ((SendBadBehaviourDialog) captured).binding.saveButton.setEnabled(true);
            return;
        }
        throw new IllegalStateException("e_2 id " + id);
    }
}
