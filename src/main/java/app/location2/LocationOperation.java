/*
 * Step that ListenerRemovalTask runs with the client, the listener's key, the active flag and the
 * Task to complete.
 */
package app.location2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.tasks.TaskCompletionSource;

public interface LocationOperation {
    void execute(zzdz client, ListenerHolder.ListenerKey listenerKey, boolean active, TaskCompletionSource source) throws RemoteException;
}
