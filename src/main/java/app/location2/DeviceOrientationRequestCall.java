/*
 * Serves two roles, and each reads its untyped fields differently. As a RemoteCall, accept casts
 * target to a ListenerHolder and argument to a DeviceOrientationRequest, then passes both to the
 * zzdz client's zzC together with the Task to complete. As a j_2, a casts target to a zzg and
 * argument to a String. It calls zzf with that String and the given zzao, then returns the same
 * zzg. The type field is read only in accept.
 */
package app.location2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.internal.measurement.j_2;
import com.google.android.gms.internal.measurement.zzao;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DeviceOrientationRequestCall implements RemoteCall, j_2 {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Which types target and argument must hold depends on which interface method will be called
     * on this instance.
     */
    public DeviceOrientationRequestCall(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public zzg a(zzao value) {
        zzg instance = (zzg) this.target;
        instance.zzf((String) this.argument, value);
        return instance;
    }

    @Override
    public void accept(Object api, Object taskCompletionSource) throws RemoteException {
        // Both arguments arrive untyped from the RemoteCall contract and are cast here; values of
        // other types throw ClassCastException.
        zzdz client = (zzdz) api;
        TaskCompletionSource completionSource = (TaskCompletionSource) taskCompletionSource;
        switch (this.type) {
            case 0: {
                Api.ClientKey clientKey = zzbi.k;
                client.zzC((ListenerHolder) this.target, (DeviceOrientationRequest) this.argument, completionSource);
                return;
            }
            default: {
                client.zzC((ListenerHolder) this.target, (DeviceOrientationRequest) this.argument, completionSource);
            }
        }
    }
}
