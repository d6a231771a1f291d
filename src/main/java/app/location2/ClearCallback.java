/*
 * Pairs Task completion with forwarding. A remote result settles the void Task from its status
 * alone, while the zze signal is passed straight on to the wrapped zzz callback.
 */
package app.location2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.internal.location.zzq;
import com.google.android.gms.location.zzz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ClearCallback extends zzq {
    public final TaskCompletionSource source;
    public final zzz callback;

    public ClearCallback(TaskCompletionSource source, zzz callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public final void zzd(zzl result) {
        TaskUtil.setResultOrApiException(result.getStatus(), this.source);
    }

    @Override
    public final void zze() throws RemoteException {
        // A RemoteException from the wrapped callback propagates to the caller rather than being
        // caught here.
        this.callback.zze();
    }
}
