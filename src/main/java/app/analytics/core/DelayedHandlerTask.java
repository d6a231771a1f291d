package app.analytics.core;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcn;

/**
 * Base class for work that is posted with a delay on the main looper.
 */
public abstract class DelayedHandlerTask {
   /**
    * Shared by all instances and created lazily with double-checked locking, which needs volatile.
    */
   public static volatile zzcn mainHandler;
   /**
    * 0 means nothing is pending; otherwise it holds the wall-clock time of the last post.
    */
   public volatile long scheduledTimeMs;
   public final OpenedRoom host;
   public final com.google.android.gms.internal.ads.x_2 callback;

   public DelayedHandlerTask(OpenedRoom host) {
      Preconditions.checkNotNull(host);
      this.host = host;
      this.callback = new com.google.android.gms.internal.ads.x_2(8, this, host, false);
   }

   /**
    * Posts the callback after the given delay, cancelling any pending post first.
    * Negative delays only cancel.
    */
   public final void schedule(long delayMilliSecond) {
      // Cancelling first keeps at most one pending post per instance.
      this.cancel();
      if (delayMilliSecond >= 0L) {
         OpenedRoom host = this.host;
         this.scheduledTimeMs = host.zzaZ().currentTimeMillis();
         // A refused post is only logged, and scheduledTimeMs keeps the time already set.
         if (!this.getHandler().postDelayed(this.callback, delayMilliSecond)) {
            host.zzaV().zzb().zzb("Failed to schedule delayed post. time", delayMilliSecond);
         }
      }
   }

   /**
    * Resets the scheduled time and removes any pending post.
    */
   public final void cancel() {
      scheduledTimeMs = 0L;
      getHandler().removeCallbacks(callback);
   }

   /**
    * Returns the shared main-looper handler, creating it on first use.
    */
   public final Handler getHandler() {
      if (mainHandler != null) {
         return mainHandler;
      } else {
         zzcn handler;
         synchronized(DelayedHandlerTask.class) {
            if (mainHandler == null) {
               // Built on the main looper, so every post from any instance runs on the main
               // thread.
               mainHandler = new zzcn(this.host.zzaY().getMainLooper());
            }

            handler = mainHandler;
         }
         return handler;
      }
   }

   public abstract void execute();
}
