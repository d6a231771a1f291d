/*
 * A delayed handler task whose behavior depends on the constructor used. Built with a zzlj, kind
 * is 0 and execute calls o. Built with a zzpg, kind is 1 and execute takes the next entry from q,
 * records the elapsed-realtime clock in I, and sends a TRIGGERS_AVAILABLE intent aimed at that
 * package. It then calls B.
 */
package app.analytics.core;

import android.content.Intent;

import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzpg;

import java.util.Objects;

/**
 * <p>A processor for delayed handler tasks.
 */
public final class DeferredTask extends DelayedHandlerTask {
   public final int kind;
   public final OpenedRoom target;

   public DeferredTask(zzlj value, OpenedRoom host) {
      super(host);
      kind = 0;
      Objects.requireNonNull(value);
      target = value;
   }

   @Override
   public final void execute() {
      switch(kind) {
         case 0:
            ((zzlj)target).o();
            break;
         default:
            zzpg value = (zzpg)target;
            value.zzaW().zzg();
            // pollFirst returns null when q is empty; then no intent is sent, but B still runs.
            String info = (String)value.q.pollFirst();
            if (info != null) {
               value.I = value.zzaZ().elapsedRealtime();
               value.zzaV().zzk().zzb("Sending trigger URI notification to app", info);
               Intent intent = new Intent();
               intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
               intent.setPackage(info);
               zzpg.M(value.zzaY(), intent);
            }

            value.B();
      }

   }

   public DeferredTask(zzpg value, OpenedRoom host) {
      super(host);
      kind = 1;
      target = value;
   }

}
