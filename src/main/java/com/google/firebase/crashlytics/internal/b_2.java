package com.google.firebase.crashlytics.internal;

import logging.Logger2;

/**
 * R8 lambda group of the app (error consumers of REST calls): id 5 fails the waiting emitter with
 * the error, id 6 logs that the preference named by the captured value was not saved.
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
        switch (id) {
            case 5:
                if (captured instanceof io.reactivex.SingleEmitter) {
                    ((io.reactivex.SingleEmitter) captured).onError(error);
                } else {
                    ((io.reactivex.CompletableEmitter) captured).onError(error);
                }
                break;
            case 6:
                Logger2.log.error(error, "Can't save preference %s", captured);
                break;
            default:
                throw new IllegalStateException("b_2 id " + id);
        }
    }
}
