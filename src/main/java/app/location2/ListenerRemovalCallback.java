/*
 * Gives the removal machinery a fixed ListenerHolder. It completes the void Task once zzc signals,
 * and trySetResult makes repeated signals harmless.
 */
package app.location2;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzdr;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerRemovalCallback implements zzdr {
    public final ListenerHolder holder;
    public final TaskCompletionSource source;

    public ListenerRemovalCallback(ListenerHolder holder, TaskCompletionSource source) {
        this.holder = holder;
        this.source = source;
    }

    @Override
    public final ListenerHolder zza() {
        return this.holder;
    }

    @Override
    public final void zzb(ListenerHolder newHolder) {
        // Replacing the holder is not supported; any attempt throws IllegalStateException.
        throw new IllegalStateException();
    }

    @Override
    public final void zzc() {
        this.source.trySetResult(null);
    }
}
