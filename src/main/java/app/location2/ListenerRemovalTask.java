/*
 * Coordinates a listener's removal with the zzbi api. accept takes the current ListenerHolder's
 * key and the active flag, clears the holder, and hands both to the LocationOperation. zzc marks
 * the task inactive and unregisters the listener by key through the api. zzb lets the holder be
 * replaced and clears the old one first.
 */
package app.location2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdr;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerRemovalTask implements RemoteCall, zzdr {
    public final zzbi api;
    public final LocationOperation operation;
    public ListenerHolder holder;
    /**
     * Starts true and is set false only in zzc; accept forwards whichever value it reads.
     */
    public boolean active = true;

    public ListenerRemovalTask(zzbi api, ListenerHolder holder, LocationOperation operation) {
        this.api = api;
        this.holder = holder;
        this.operation = operation;
    }

    @Override
    public final void accept(Object client, Object task) throws RemoteException {
        boolean active;
        zzdz locationClient = (zzdz) client;
        TaskCompletionSource source = (TaskCompletionSource) task;
        ListenerHolder.ListenerKey listenerKey;
        // Key, flag and clear are taken under one lock, so zzc cannot run between reading the key
        // and clearing the holder.
        synchronized (this) {
            listenerKey = this.holder.getListenerKey();
            active = this.active;
            this.holder.clear();
        }
        // With no key the Task resolves to false and the operation is not called.
        if (listenerKey == null) {
            source.setResult(Boolean.FALSE);
            return;
        }
        this.operation.execute(locationClient, listenerKey, active, source);
    }

    @Override
    public final synchronized ListenerHolder zza() {
        return this.holder;
    }

    @Override
    public final synchronized void zzb(ListenerHolder holder) {
        if (this.holder != holder) {
            this.holder.clear();
            this.holder = holder;
        }
    }

    @Override
    public final void zzc() {
        ListenerHolder.ListenerKey listenerKey;
        synchronized (this) {
            this.active = false;
            listenerKey = this.holder.getListenerKey();
        }
        // The unregister call runs outside the lock, and a null key skips it.
        if (listenerKey != null) {
            this.api.doUnregisterEventListener(listenerKey, 2441);
        }
    }
}
