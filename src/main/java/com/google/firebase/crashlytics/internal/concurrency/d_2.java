package com.google.firebase.crashlytics.internal.concurrency;

import app.login.GuestLoginFragment;

/**
 * R8 lambda group of the app (error consumers of REST calls): id 5 ends a failed guest login, the
 * submit button enabled again for another try and the error shown.
 */
public final class d_2 implements io.reactivex.functions.Consumer<Throwable> {
    public final int id;
    public final Object captured;

    public d_2(int id, Object captured) {
        this.id = id;
        this.captured = captured;
    }

    @Override
    public void accept(Throwable error) {
        if (id == 5) {
            GuestLoginFragment fragment = (GuestLoginFragment) captured;
            fragment.binding.submitButton.setEnabled(true);
            fragment.showError(error);
            return;
        }
        throw new IllegalStateException("d_2 id " + id);
    }
}
