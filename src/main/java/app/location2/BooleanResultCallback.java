/*
 * Bridges a remote callback that reports a status and a boolean into a Task. The boolean is boxed,
 * then the TaskCompletionSource gets that value on success or an ApiException built from the
 * status otherwise.
 */
package app.location2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanResultCallback extends zzn {
    public final TaskCompletionSource source;

    public BooleanResultCallback(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public final void zzb(Status status, boolean z) {
        TaskUtil.setResultOrApiException(status, Boolean.valueOf(z), this.source);
    }
}
