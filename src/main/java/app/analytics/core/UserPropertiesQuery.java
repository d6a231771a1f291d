/*
 * Reads user properties through the owner's d store and delivers them to the callback as a Bundle
 * through zzaq on the owner's zzk component. zzp returns the property list. Each entry is stored
 * under its zzb name as a String, Long or Double, checked in that order. The finally block sends
 * the callback one bundle per run, even on the not-connected and RemoteException paths, where the
 * bundle is empty.
 */
package app.analytics.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;

import java.util.List;

/**
 * <p>Queries user properties from the service and returns them as a bundle.
 */
public final class UserPropertiesQuery implements Runnable {
   public final String packageName;
   public final String eventName;
   public final zzr appInfo;
   public final boolean includeInternal;
   public final zzcu callback;
   public final zznl owner;

   public UserPropertiesQuery(zznl owner, String packageName, String eventName, zzr appInfo, boolean includeInternal, zzcu callback) {
      this.packageName = packageName;
      this.eventName = eventName;
      this.appInfo = appInfo;
      this.includeInternal = includeInternal;
      this.callback = callback;
      this.owner = owner;
   }

   @Override
   public final void run() {
      String packageName = this.packageName;
      zzcu callback = this.callback;
      zznl owner = this.owner;
      // The callback always gets a bundle; it stays empty unless all properties were read
      Bundle values = new Bundle();
      try {
         zzgb store = owner.d;
         zzic measurement = owner.a;
         String eventName = this.eventName;
         if (store == null) {
            measurement.zzaV().zzb().zzc("Failed to get user properties; not connected to service", packageName, eventName);
            // Returning here still runs the finally block, so the callback gets the empty bundle.
            return;
         }

         zzr appInfo = this.appInfo;
         Preconditions.checkNotNull(appInfo);
         List<zzpl> properties = store.zzp(packageName, eventName, this.includeInternal, appInfo);
         Bundle result = new Bundle();
         if (properties != null) {
            for (zzpl property : properties) {
               String value = property.zze;
               // A string value wins even if a numeric field is also set, and a property with none
               // of the three values is skipped.
               if (value != null) {
                  result.putString(property.zzb, value);
                  continue;
               }

               Long longValue = property.zzd;
               if (longValue != null) {
                  result.putLong(property.zzb, longValue);
                  continue;
               }

               Double doubleValue = property.zzg;
               if (doubleValue != null) {
                  result.putDouble(property.zzb, doubleValue);
               }
            }
         }

         // values is replaced only after the loop ends, so a failure during the lookup or loop
         // leaves the empty bundle for delivery.
         values = result;
         owner.h();
      } catch (RemoteException e) {
         owner.a.zzaV().zzb().zzc("Failed to get user properties; remote exception", packageName, e);
      } finally {
         owner.a.zzk().zzaq(callback, values);
      }
   }
}
