/*
 * Base for components that count themselves on the bound app. Construction increments app.r, and
 * zzax runs onInitialize once, increments app.s and marks the component initialized.
 */
package app.analytics.core;

import com.google.android.gms.measurement.internal.zzpg;

/**
 * <p>Base class for components that must be initialized exactly once.
 */
public abstract class InitializableComponent extends AppBoundComponent {
   public boolean initialized;

   public InitializableComponent(zzpg app) {
      super(app);
      this.app.r++;
   }

   public final void checkInitialized() {
      if (!this.initialized) {
         throw new IllegalStateException("Not initialized");
      }
   }

   public final void zzax() {
      if (this.initialized) {
         throw new IllegalStateException("Can't initialize twice");
      } else {
         // initialized is set only after onInitialize returns, so an exception there leaves it
         // false and s unchanged.
         this.onInitialize();
         this.app.s++;
         this.initialized = true;
      }
   }

   public abstract void onInitialize();
}
