package app.analytics.core;

import com.google.android.gms.measurement.internal.zzlj;

/**
 * <p>Delayed task that calls zzD on the service.
 */
public final class ServiceDelayedTask extends DelayedHandlerTask {
   public final zzlj service;

   public ServiceDelayedTask(zzlj service, OpenedRoom host) {
      super(host);
      this.service = service;
   }

   /**
    * Only forwards to zzD; scheduling and cancelling come from DelayedHandlerTask.
    */
   @Override
   public final void execute() {
      this.service.zzD();
   }
}
