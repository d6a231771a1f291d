/*
 * Plays two roles, and each reads its untyped fields differently. As a RemoteCall, accept passes
 * intent as a PendingIntent and request as a LocationRequest to the zzdz client's zzu along with
 * the Task. As an OnCompleteListener, the same fields are read as a PendingTaskRegistry and a
 * TaskCompletionSource. Completing any Task then drops that source from the registry's pending
 * set.
 */
package app.location2;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import ma.PendingTaskRegistry;

public final class PendingIntentRemovalCall implements RemoteCall, OnCompleteListener {
    public final Object intent;
    public final Object request;

    public PendingIntentRemovalCall(Object intent, Object request) {
        this.intent = intent;
        this.request = request;
    }

    @Override
    public void accept(Object api, Object taskCompletionSource) throws RemoteException {
        TaskCompletionSource source = (TaskCompletionSource) taskCompletionSource;
        zzdz client = (zzdz) api;
        Api.ClientKey clientKey = zzbi.k;
        client.zzu((PendingIntent) this.intent, (LocationRequest) this.request, source);
    }

    @Override
    public void onComplete(Task task) {
        // In this role the fields must hold the registry and its source; the casts throw
        // otherwise.
        PendingTaskRegistry registry = (PendingTaskRegistry) this.intent;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.request;

        // The registry's own lock is held while pendingTasks is changed.
        synchronized (registry.lock) {
            registry.pendingTasks.remove(taskCompletionSource);
        }
    }
}
