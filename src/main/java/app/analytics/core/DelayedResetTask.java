/*
 * Passes the stored timestamp to zzc on the service's zzw component, then sets the service's e
 * field to null.
 */
package app.analytics.core;

import com.google.android.gms.measurement.internal.zzmb;

/**
 * <p>Reports a timestamp and clears the service's pending value.
 */
public final class DelayedResetTask implements Runnable {
   public final long timestampMs;
   public final zzmb service;

   public DelayedResetTask(zzmb service, long timestampMs) {
      this.timestampMs = timestampMs;
      this.service = service;
   }

   @Override
   public final void run() {
      zzmb service = this.service;
      service.a.zzw().zzc(timestampMs);
      service.e = null;
   }
}
