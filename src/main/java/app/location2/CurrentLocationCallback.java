/*
 * Serves a one-shot location request. The first location result completes the Task with the last
 * location in that batch. The callback then removes its own registration from the zzdz client
 * through zzw.
 */
package app.location2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CurrentLocationCallback extends LocationCallback {
    public final TaskCompletionSource resultSource;
    public final zzdz client;

    public CurrentLocationCallback(zzdz client, TaskCompletionSource resultSource) {
        this.resultSource = resultSource;
        this.client = client;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        // trySetResult keeps the first answer if more results arrive before the removal takes
        // effect.
        this.resultSource.trySetResult(locationResult.getLastLocation());
        // Unregister after the first result; a failure to do so is ignored.
        try {
            // The key is built from this callback and the GetCurrentLocation tag; the removal's
            // own fresh Task is never observed.
            this.client.zzw(ListenerHolders.createListenerKey(this, "GetCurrentLocation"), false, new TaskCompletionSource());
        } catch (RemoteException ignored) {

        }
    }
}
