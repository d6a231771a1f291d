package com.google.firebase.crashlytics;

import logging.Logger2;

/**
 * R8 lambda group of the app (error consumers of relation requests): id 5: the request that removes the viewed user from enemies (Profile.updateSoundSetting) failed.
 * The error is logged; the switch keeps the state the user gave it.
 */
public final class c_2 implements io.reactivex.functions.Consumer<Throwable> {
    public final int id;
    public final Object captured;

    public c_2(int id, Object captured) {
        this.id = id;
        this.captured = captured;
    }

    @Override
    public void accept(Throwable error) {
        if (id == 5) {
            Logger2.logError(error);
            return;
        }
        throw new IllegalStateException("c_2 id " + id);
    }
}
