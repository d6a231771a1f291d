/*
 * Calls the owner's c with the stored zzlu, false and the time, then clears the owner's e field.
 * After that it calls zzg and a on the zzt component and queues an xq through i.
 */
package app.analytics.core;

import com.google.android.gms.internal.ads.xq;
import com.google.android.gms.measurement.internal.zzlu;
import com.google.android.gms.measurement.internal.zzmb;
import com.google.android.gms.measurement.internal.zznl;

/**
 * <p>Reports a session value, clears the pending one and queues a follow-up call.
 */
public final class SessionEndTask implements Runnable {
   public final zzlu session;
   public final long time;
   public final zzmb service;

   public SessionEndTask(zzmb service, zzlu session, long time) {
      this.session = session;
      this.time = time;
      this.service = service;
   }

   @Override
   public final void run() {
      long time = this.time;
      zzmb service = this.service;
      service.c(session, false, time);
      service.e = null;
      zznl util = service.a.zzt();
      // zzg and a run before i, the same order UserPropertiesDispatchTask uses before it queues
      // work on zznl.
      util.zzg();
      util.a();
      util.i(new xq(util, null));
   }
}
