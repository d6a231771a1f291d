package app.analytics.core;

import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.internal.ads.zzcek;
import com.google.android.gms.internal.ads.zzcgg;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Map;

/**
 * Forwards network responses, task completions and overlay callbacks to the wrapped object.
 */
public final class UploadCallback implements ResponseListener, OnCompleteListener, zzcgg {
   /**
    * Its type depends on the entry point: zzic for responses, kotlinx.coroutines.CancellableContinuation for completions and zzl for
    * overlay calls. A mismatch throws ClassCastException.
    */
   public final Object target;

   public UploadCallback(Object target) {
      this.target = target;
   }

   @Override
   public void onResponse(String name, int status, Throwable error, byte[] body, Map headers) {
      ((zzic)this.target).b(status, error, body);
   }

   @Override
   public void onComplete(Task task) {
      kotlinx.coroutines.CancellableContinuation value = (kotlinx.coroutines.CancellableContinuation)this.target;
      Exception exception = task.getException();
      if (exception == null) {
         // A cancelled task has neither exception nor result, so it goes to m(null) instead of
         // resumeWith.
         if (task.isCanceled()) {
            value.cancel(null);
         } else {
            value.resumeWith(task.getResult());
         }
      } else {
         value.resumeWith(kotlin.ResultKt.createFailure(exception));
      }
   }

   @Override
   public void zza(boolean flag, int code, String text, String extra) {
      // All four arguments are ignored; zzI runs only when o is set.
      zzcek value = ((zzl)this.target).o;
      if (value != null) {
         value.zzI();
      }
   }
}
