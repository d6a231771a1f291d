/*
 * First step of fetching user properties. It gets the zznl component, calls zzg and a, builds a
 * zzr with k(false), and queues a UserPropertiesQuery carrying the name, origin, flag and
 * listener.
 */
package app.analytics.core;

import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzr;

/**
 * <p>Requests user properties and returns them to the listener.
 */
public final class UserPropertiesDispatchTask implements Runnable {
   public final zzcu listener;
   public final String name;
   public final String origin;
   public final boolean includeInternal;
   public final AppMeasurementDynamiteService service;

   public UserPropertiesDispatchTask(AppMeasurementDynamiteService service, zzcu listener, String name, String origin, boolean includeInternal) {
      this.listener = listener;
      this.name = name;
      this.origin = origin;
      this.includeInternal = includeInternal;
      this.service = service;
   }

   @Override
   public final void run() {
      zznl measurement = service.m.zzt();
      measurement.zzg();
      measurement.a();
      zzr info = measurement.k(false);
      // The zzr is built before queuing, so the query uses the info captured at this point.
      measurement.i(new UserPropertiesQuery(measurement, name, origin, info, includeInternal, listener));
   }
}
