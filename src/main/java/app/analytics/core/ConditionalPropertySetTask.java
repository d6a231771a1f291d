/*
 * Passes a named value to zzat on the service's m. The value, origin and timestamp are wrapped in
 * a zzlu, or null is passed when the value is null.
 */
package app.analytics.core;

import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zzlu;

/**
 * <p>Passes a zzlu built from the given values, or null when there is no value, to the service.
 */
public final class ConditionalPropertySetTask implements Runnable {
   public final String value;
   public final String name;
   public final String origin;
   public final long timestampMs;
   public final zzjd service;

   public ConditionalPropertySetTask(zzjd service, String value, String name, String origin, long timestampMs) {
      this.value = value;
      this.name = name;
      this.origin = origin;
      this.timestampMs = timestampMs;
      this.service = service;
   }

   @Override
   public final void run() {
      String name = this.name;
      zzjd service = this.service;
      String value = this.value;
      // A null value skips building the zzlu, so origin and timestamp are ignored in that case.
      if (value == null) {
         service.m.zzat(name, null);
      } else {
         zzlu property = new zzlu(origin, value, timestampMs);
         service.m.zzat(name, property);
      }

   }
}
