/*
 * One Runnable whose kind code picks among four deferred actions: stopping an activity by
 * reflection during recreation, storing a proposed consent setting when it wins over the stored
 * one, finishing a remote service connection, and, in the default case, either running an AdTask
 * on an executor or calling zzf, depending on a check on the task's values. target and argument
 * hold different types per kind and each branch casts them, so a wrong pairing fails with
 * ClassCastException when run. The four-argument constructor takes argument before target; its
 * boolean only distinguishes the overload.
 */
package compat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import adtasks.AdTask;

import clienttasks.ClientTask;

import com.google.android.gms.ads.internal.util.zzat;
import com.google.android.gms.ads.internal.util.zzax;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.fg_2;
import com.google.android.gms.internal.ads.zzgpd;
import com.google.android.gms.measurement.internal.zzaz;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zznf;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzr;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.analytics.core.MeasurementComponent;
import app.analytics.core.MeasurementState;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Object token = argument;
                Object target = this.target;
                try {
                    // The stop method that also takes a reason is preferred; the fallback overload
                    // takes only the token and the flag.
                    if (RecreationHelper.performStopWithReason != null) {
                        RecreationHelper.performStopWithReason.invoke(target, token,
                                Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreationHelper.performStop.invoke(target, token, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain "Unable to stop" failure is passed on; other runtime errors are ignored.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null &&
                            e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable e) {
                    // Failures that are not RuntimeException, such as InvocationTargetException
                    // from the reflective call, are logged rather than rethrown.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                }
                return;
            case 1:
                // For this kind, argument is the measurement component and target is the proposed
                // consent.
                MeasurementComponent component = (zzlj) this.argument;
                zzic core = component.core;
                MeasurementState state = core.zzd();
                zzic owner = state.owner;
                state.zzg();
                state.zzg();
                // Reads the previously stored consent from preferences; a missing key passes null
                // to the parser.
                zzaz storedConsent = zzaz.zzg(state.getPreferences().getString("dma_consent_settings", null));
                zzaz consent = (zzaz) this.target;
                // The proposed consent is stored only when zzjl.zzu accepts its source against the
                // stored one; otherwise it is logged as lower precedence and dropped.
                if (zzjl.zzu(consent.zzb(), storedConsent.zzb())) {
                    SharedPreferences.Editor edit = state.getPreferences().edit();
                    edit.putString(
                                    "dma_consent_settings", consent.zze());
                    edit.apply();
                    core.zzaV().zzk().zzb("Setting DMA consent(FE)", consent);
                    zzic core2 = component.core;
                    zznl remoteClient = core2.zzt();
                    remoteClient.zzg();
                    remoteClient.a();
                    // The path depends on d() and on a value compared with 241200; only the first
                    // path is gated again by e() before anything is queued.
                    if (remoteClient.d() &&
                            remoteClient.a.zzk().zzah() < 241200) {
                        zznl client = core2.zzt();
                        client.zzg();
                        client.a();
                        if (client.e()) {
                            zzr info = client.k(false);
                            client.i(new fg_2(client, info));
                        }
                    } else {
                        zznl client = core2.zzt();
                        client.zzg();
                        client.a();
                        client.i(new ClientTask(1, client));
                    }
                } else {
                    core.zzaV().zzi().zzb("Lower precedence consent source ignored, proposed source", consent.zzb());
                }
                return;
            case 2:
                Object remote = this.target;
                zznf connection = (zznf) this.argument;
                // The flag reset, the zzh check and the store of the service all happen under the
                // connection's lock, so they take effect together.
                synchronized (connection) {
                    connection.m = false;
                    zznl service = connection.o;
                    // If zzh reports true, nothing is stored; otherwise the remote is put in field
                    // d after a null check that throws on null.
                    if (!service.zzh()) {
                        service.a.zzaV().zzj().zza("Connected to remote service");
                        zzgb remoteService = (zzgb) remote;
                        service.zzg();
                        Preconditions.checkNotNull(remoteService);
                        service.d = remoteService;
                        service.h();
                        service.j();
                    }
                }
                // The executor shutdown runs outside the lock whichever branch ran; setting g to
                // null makes a repeat run skip this step.
                zznl connectedService = ((zznf) this.argument).o;
                ExecutorService executorService = connectedService.g;
                if (executorService != null) {
                    executorService.shutdownNow();
                    connectedService.g = null;
                }
                return;
            default:
                // For the default kind, target is the task and argument the executor.
                zzat task = (zzat) this.target;
                Executor executor = (zzgpd) this.argument;
                zzax config = zzt.zzo();
                Context context = task.a;
                // When zze returns false, zzf is called with the same three values; otherwise an
                // AdTask of kind 2 for the task runs on the executor.
                if (!config.zze(context, task.d, task.e)) {
                    zzt.zzo().zzf(context, task.d, task.e);
                } else {
                    executor.execute(new AdTask(2, task));
                }
        }
    }

    /**
     * Sets the same fields as the first constructor, but takes argument before target; the boolean
     * is not stored.
     */
    public ActionRunnable(int kind, Object argument, Object target, boolean swapped) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
