package app.callbacks;

import com.google.android.gms.measurement.internal.zzic;

import a5.ErrorLogger;
import pl.obsalix.czateria.exception.ServiceDisconnectingException;

public final class LogCallback implements io.reactivex.functions.Consumer {
    public final int kind;

    public LogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        if (this.kind != 0) {
            ErrorLogger.report((Throwable) obj, "destroyService", ServiceDisconnectingException.class);
            return;
        }
        dj.c_2.d("Fetched from cache");
    }

    public static void logMessage(zzic host, String message) {
        host.zzaV().zzb().zza(message);
    }
}
