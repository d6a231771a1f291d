/*
 * Ends one exposure of an ad unit. It decrements the count kept for the id in the helper's c map.
 * Only when that count reaches zero does it report the unit's elapsed time, measured from the
 * start stored in map b, through helper.b. Once no unit is left in c, the overall time since d is
 * reported through helper.a and d is set back to zero. An id missing from c is logged as an error
 * and changes nothing.
 */
package app.analytics.core;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzd;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlu;

import app.callbacks.LogCallback;

/**
 * <p>Ad exposure processor updated when exposure is over.
 */
public final class AdExposureEndTask implements Runnable {
   public final String adUnitId;
   public final long timestampMs;
   public final zzd helper;

   public AdExposureEndTask(zzd helper, String adUnitId, long timestampMs) {
      this.adUnitId = adUnitId;
      this.timestampMs = timestampMs;
      this.helper = helper;
   }

   @Override
   public final void run() {
      zzd helper = this.helper;
      zzic measurement = helper.a;
      helper.zzg();
      String id = this.adUnitId;
      Preconditions.checkNotEmpty(id);
      t.h connections = helper.c;
      Integer value = (Integer)connections.get(id);
      if (value != null) {
         zzlu userState = measurement.zzs().zzh(false);
         // Repeated starts for the same id are counted, so with a count of 2 this end stores 1,
         // and only the matching final end reports anything.
         int amount = value - 1;
         if (amount == 0) {
            connections.remove(id);
            t.h startTimes = helper.b;
            Long start = (Long)startTimes.get(id);
            long timestamp = this.timestampMs;
            if (start == null) {
               LogCallback.logMessage(measurement, "First ad unit exposure time was never set");
            } else {
               // Example: a stored start of 1000 and an end timestamp of 4500 report 3500 for this
               // unit.
               long exposure = timestamp - start;
               startTimes.remove(id);
               helper.b(id, exposure, userState);
            }

            if (connections.isEmpty()) {
               long startTime = helper.d;
               // A d of zero means no overall start was recorded, so no overall duration is
               // reported.
               if (startTime == 0L) {
                  LogCallback.logMessage(measurement, "First ad exposure time was never set");
               } else {
                  helper.a(timestamp - startTime, userState);
                  helper.d = 0L;
               }
            }
         } else {
            connections.put(id, amount);
         }
      } else {
         measurement.zzaV().zzb().zzb("Call to endAdUnitExposure for unknown ad unit id", id);
      }

   }
}
