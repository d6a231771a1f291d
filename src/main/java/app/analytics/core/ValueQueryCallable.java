/*
 * Calls w on the owner's m, then returns the result of Q on its zzj component for the key. As a
 * Callable it can be submitted to an executor.
 */
package app.analytics.core;

import com.google.android.gms.measurement.internal.zzjd;

import java.util.concurrent.Callable;

/**
 * <p>Looks up a value for the given key.
 */
public final class ValueQueryCallable implements Callable {
   public final String key;
   public final zzjd owner;

   public ValueQueryCallable(zzjd owner, String key) {
      this.key = key;
      this.owner = owner;
   }

   @Override
   public final Object call() throws Exception {
      zzjd owner = this.owner;
      owner.m.w();
      return owner.m.zzj().Q(key);
   }
}
