/*
 * Writes the timeout through zzb on the k field of the measurement object's zzd component, then
 * logs the value that was set.
 */
package app.analytics.core;

import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlj;

/**
 * <p>Sets the session timeout duration.
 */
public final class SessionTimeoutTask implements Runnable {
   public final long timeoutMs;
   public final zzlj service;

   public SessionTimeoutTask(zzlj service, long timeoutMs) {
      this.timeoutMs = timeoutMs;
      this.service = service;
   }

   @Override
   public final void run() {
      zzic measurement = service.a;
      zzhe value = measurement.zzd().k;
      long timeout = timeoutMs;
      // No range check is done here, so zero or negative values pass through unchanged.
      value.zzb(timeout);
      measurement.zzaV().zzj().zzb("Session timeout duration set", timeout);
   }
}
