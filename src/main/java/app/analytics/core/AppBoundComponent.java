package app.analytics.core;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzpg;

/**
 * Base class for components bound to a zzpg instance.
 */
public class AppBoundComponent extends ServiceComponent {
   public final zzpg app;

   public AppBoundComponent(zzpg app) {
      // app.l is read before the null check, so a null app fails there first.
      super(app.l);
      Preconditions.checkNotNull(app);
      this.app = app;
   }
}
