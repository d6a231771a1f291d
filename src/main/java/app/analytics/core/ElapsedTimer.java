package app.analytics.core;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;

/**
 * Holds a clock and a start time.
 */
public final class ElapsedTimer {
   /**
    * Stays 0 until assigned; the clock is never read here.
    */
   public long startTimeMs;
   public final Clock clock;

   public ElapsedTimer(Clock clock) {
      Preconditions.checkNotNull(clock);
      this.clock = clock;
   }
}
