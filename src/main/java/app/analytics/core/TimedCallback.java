/*
 * Defers a call to the owner's g. It passes both stored zzlu values, the timestamp, the flag and a
 * null last argument when this Runnable is run.
 */
package app.analytics.core;

import com.google.android.gms.measurement.internal.zzlu;
import com.google.android.gms.measurement.internal.zzmb;

/**
 * <p>Deferred call that hands two zzlu values and a timestamp to the owner.
 */
public final class TimedCallback implements Runnable {
   public final zzlu firstSession;
   public final zzlu secondSession;
   public final long timestampMs;
   public final boolean forceFlag;
   public final zzmb owner;

   public TimedCallback(zzmb owner, zzlu firstSession, zzlu secondSession, long timestampMs, boolean forceFlag) {
      this.firstSession = firstSession;
      this.secondSession = secondSession;
      this.timestampMs = timestampMs;
      this.forceFlag = forceFlag;
      this.owner = owner;
   }

   @Override
   public final void run() {
      boolean forceFlag = this.forceFlag;
      owner.g(firstSession, secondSession, timestampMs, forceFlag, null);
   }
}
