/*
 * Runs one of two actions on the zzpg held in owner.m, chosen by action. Action 0 calls C over and
 * over until it returns false or a configured limit is reached, then may call B. It may also start
 * a client-side upload for the app id. Any other action calls w and then Z with the app info.
 */
package app.analytics.core;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzgl;
import com.google.android.gms.internal.measurement.zzin;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zzou;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.measurement.internal.zzr;

/**
 * <p>Runs one of two service actions for the given app info.
 */
public final class AppActionTask implements Runnable {
   public final int action;
   public final zzr appInfo;
   public final zzjd owner;

   public AppActionTask(zzjd owner, zzr appInfo, int action) {
      this.action = action;
      this.appInfo = appInfo;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch(action) {
         case 0:
            zzjd owner = this.owner;
            owner.m.w();
            zzpg service = owner.m;
            service.zzaW().zzg();
            service.Y();
            zzr appInfo = this.appInfo;
            Preconditions.checkNotNull(appInfo);
            String id = appInfo.zza;
            Preconditions.checkNotEmpty(id);
            // When the zzaz flag is on, C gets a cutoff of now minus zzF and no app id, limited by
            // the zzai setting. Otherwise C gets zero and the app id, limited by zzH.
            boolean windowing = service.zzd().zzp(null, zzfy.zzaz);
            int batch = 0;
            if (windowing) {
               long time = service.zzaZ().currentTimeMillis();
               int limit = service.zzd().zzm(null, zzfy.zzai);
               service.zzd();
               time -= zzal.zzF();
               // Example: with a limit of 5, C runs at most five times and stops early at the
               // first false.
               while(batch < limit && service.C(time, null)) {
                  ++batch;
               }
            } else {
               service.zzd();
               long limit = zzal.zzH();
               while(batch < limit && service.C(0L, id)) {
                  ++batch;
               }
            }

            if (service.zzd().zzp(null, zzfy.zzaA)) {
               service.zzaW().zzg();
               service.B();
            }

            zzou uploadHelper = service.j;
            zzin eligibility = zzin.zzb(appInfo.zzE);
            uploadHelper.zzg();
            // An upload starts only for a CLIENT_UPLOAD_ELIGIBLE app where zzou.b returns false.
            // The record from k must also be non-null, pass zzp and have a non-empty zzq().zzd()
            // list.
            if (eligibility == zzin.CLIENT_UPLOAD_ELIGIBLE && !zzou.b(id)) {
               zzgl appRecord = uploadHelper.b.zzh().k(id);
               if (appRecord != null && appRecord.zzp() && !appRecord.zzq().zzd().isEmpty()) {
                  service.zzaV().zzk().zzb("[sgtm] Going background, trigger client side upload. appId", id);
                  service.m(service.zzaZ().currentTimeMillis(), id);
               }
            }
            break;
         // Every action value other than 0 takes this branch.
         default:
            zzpg service2 = this.owner.m;
            service2.w();
            service2.Z(this.appInfo);
      }

   }
}
