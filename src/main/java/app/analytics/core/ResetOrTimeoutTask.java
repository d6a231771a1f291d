/*
 * Runs one of two actions chosen by kind. Kind 0 treats target as a zzmb and copies its j field
 * into e. Any other kind fails target, a TaskCompletionSource, with a TimeoutException.
 */
package app.analytics.core;

import com.google.android.gms.measurement.internal.zzmb;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeoutException;

/**
 * <p>Either restores the owner's saved value or fails a task with a timeout.
 */
public final class ResetOrTimeoutTask implements Runnable {
   public final int kind;
   public final Object target;

   public ResetOrTimeoutTask(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(kind) {
         case 0:
            zzmb value = (zzmb)target;
            value.e = value.j;
            break;
         default:
            // trySetException has no effect on a task that has already completed, so a late
            // timeout does not replace a result.
            Exception value2 = new TimeoutException();
            ((TaskCompletionSource)target).trySetException(value2);
      }

   }
}
