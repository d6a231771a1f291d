/*
 * RxJava Consumer whose behaviour is chosen by kind: zero logs a debug line, and any other value
 * reports the received Throwable.
 */
package app.callbacks;

import errors.ErrorLogger;
import pl.obsalix.czateria.exception.ServiceDisconnectingException;

public final class LogCallback implements io.reactivex.functions.Consumer {
    public final int kind;

    public LogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        // A nonzero kind assumes obj is a Throwable, so any other object throws
        // ClassCastException.
        if (this.kind != 0) {
            ErrorLogger.report((Throwable) obj, "destroyService", ServiceDisconnectingException.class);
            return;
        }
        android.util.Log.d("FIAM.Headless", "Fetched from cache");
    }
}
