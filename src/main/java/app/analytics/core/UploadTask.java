/*
 * Delayed handler task that calls zzd on the zzok, logs that an upload is starting, and calls l on
 * its b field.
 */
package app.analytics.core;

import com.google.android.gms.measurement.internal.zzok;

/**
 * <p>Delayed task that starts an upload.
 */
public final class UploadTask extends DelayedHandlerTask {
   public final zzok uploader;

   public UploadTask(zzok uploader, OpenedRoom host) {
      super(host);
      this.uploader = uploader;
   }

   @Override
   public final void execute() {
      zzok uploader = this.uploader;
      uploader.zzd();
      uploader.a.zzaV().zzk().zza("Starting upload from DelayedRunnable");
      uploader.b.l();
   }
}
