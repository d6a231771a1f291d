/*
 * Singleton logging gate that writes to the Android log under one fixed tag, but only while
 * enabled is true. Each method checks the flag before doing any work, and the *Format variants
 * build the message with String.format in Locale.ENGLISH, so the output does not vary with the
 * device locale. The constructor also creates the shared ProtoUtil on first use, under a lock on
 * the ProtoUtil class, and stores it in logger. enabled starts false and nothing here sets it, so
 * a caller must flip the field to get output.
 */
package app.proto;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
   /**
    * Volatile is needed for the double-checked locking in getInstance, so that no thread can see a
    * reference to a half-built object.
    */
   public static volatile PerfLogger instance;
   public boolean enabled;
   public final ProtoUtil logger;

   public PerfLogger() {
      this.enabled = false;
      ProtoUtil shared;
      // Lazily creates the shared ProtoUtil instance
      synchronized (ProtoUtil.class) {
         if (ProtoUtil.instance == null) {
            ProtoUtil.instance = new ProtoUtil(0);
         }
         shared = ProtoUtil.instance;
      }
      this.logger = shared;
   }

   public static PerfLogger getInstance() {
      // The outer check skips the lock once the instance exists. The inner check stops two threads
      // that both passed the outer check from each building one.
      if (instance == null) {
         synchronized (PerfLogger.class) {
            if (instance == null) {
               instance = new PerfLogger();
            }
         }
      }

      return instance;
   }

   public final void debug(String message) {
      if (this.enabled) {
         Log.d("FirebasePerformance", message);
      }

   }

   public final void debugFormat(String format, Object... args) {
      if (this.enabled) {
         // String.format throws on a format string that does not match its arguments, but only
         // when logging is enabled.
         String message = String.format(Locale.ENGLISH, format, args);
         Log.d("FirebasePerformance", message);
      }

   }

   public final void errorFormat(String format, Object... args) {
      if (this.enabled) {
         String message = String.format(Locale.ENGLISH, format, args);
         Log.e("FirebasePerformance", message);
      }

   }

   public final void infoFormat(String format, Object... args) {
      if (this.enabled) {
         String message = String.format(Locale.ENGLISH, format, args);
         Log.i("FirebasePerformance", message);
      }

   }

   public final void warn(String message) {
      if (this.enabled) {
         Log.w("FirebasePerformance", message);
      }

   }

   public final void warnFormat(String format, Object... args) {
      if (this.enabled) {
         String message = String.format(Locale.ENGLISH, format, args);
         Log.w("FirebasePerformance", message);
      }

   }
}
