/*
 * Stores the requested default data-collection flag in the measurement object's y field. It logs
 * when the flag equals the earlier zzA result or when zzB looks inconsistent, then calls the
 * service's j.
 */
package app.analytics.core;

import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlj;

/**
 * <p>Sets the default data collection state.
 */
public final class ConsentUpdater implements Runnable {
   public final boolean enabled;
   public final zzlj service;

   public ConsentUpdater(zzlj service, boolean enabled) {
      this.enabled = enabled;
      this.service = service;
   }

   @Override
   public final void run() {
      zzlj service = this.service;
      zzic measurement = service.a;
      // zzB is read before y is written so the later check can compare the results before and
      // after.
      boolean actual = measurement.zzB();
      boolean previous = measurement.zzA();
      boolean enabled = this.enabled;
      measurement.y = enabled;
      if (previous == enabled) {
         measurement.zzaV().zzk().zzb("Default data collection state already set to", enabled);
      }

      // The warning fires when zzB is unchanged after the write or when it now disagrees with zzA.
      if (measurement.zzB() == actual || measurement.zzB() != measurement.zzA()) {
         measurement.zzaV().zzh().zzc("Default data collection is different than actual status", enabled, actual);
      }

      service.j();
   }
}
