/*
 * Completes a Task with a Boolean fixed when the callback is built, once the remote result's
 * status arrives. A failing status turns into an ApiException instead of the value.
 */
package app.location2;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.internal.location.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanStatusCallback extends zzq {
    public final Object value;
    public final TaskCompletionSource source;

    public BooleanStatusCallback(Boolean value, TaskCompletionSource source) {
        this.value = value;
        this.source = source;
    }

    @Override
    public final void zzd(zzl result) {
        TaskUtil.setResultOrApiException(result.getStatus(), this.value, this.source);
    }

    /**
     * No work is done for this signal; the Task is settled only through zzd.
     */
    @Override
    public final void zze() {
    }
}
