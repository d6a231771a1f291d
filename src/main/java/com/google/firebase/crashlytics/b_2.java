package com.google.firebase.crashlytics;

import logging.Logger2;

/**
 * R8 lambda group of the app (error consumers of relation requests): id 7: the request that adds the viewed user to friends (FriendSwitchListener) failed.
 * The error is logged; the switch keeps the state the user gave it.
 */
public final class b_2 implements io.reactivex.functions.Consumer<Throwable> {
    public final int id;
    public final Object captured;

    public b_2(int id, Object captured) {
        this.id = id;
        this.captured = captured;
    }

    @Override
    public void accept(Throwable error) {
        if (id == 7) {
            Logger2.logError(error);
            return;
        }
        throw new IllegalStateException("b_2 id " + id);
    }
}
