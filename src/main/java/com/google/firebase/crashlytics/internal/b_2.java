package com.google.firebase.crashlytics.internal;

import logging.Logger2;

/**
 * R8 lambda group of the app (error consumers of REST calls): id 5 fails the waiting emitter with
 * the error, id 6 logs that the preference named by the captured value was not saved, id 7 lets
 * the registration dialog send its preregistration again.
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
            case 7: {
                Logger2.log.error(error, "preregister failed", new Object[0]);
                app.dialog.RegisterRodoDialog dialog = (app.dialog.RegisterRodoDialog) captured;
                // The dialog may be gone already; the request is then disposed with its view.
                if (dialog.binding != null) {
                    dialog.binding.cancelButton.setEnabled(true);
                    android.widget.Toast.makeText(dialog.getContext(), pl.obsalix.czateria.R.string.check_connection, android.widget.Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                throw new IllegalStateException("b_2 id " + id);
        }
    }
}
