/*
 * Completes a Task with the Location reported by the remote call when the status succeeds.
 * Otherwise the Task fails with an ApiException built from that status.
 */
package app.location2;

import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzy;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LastLocationCallback extends zzy {
    public final TaskCompletionSource source;

    public LastLocationCallback(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public final void zzb(Status status, Location location) {
        TaskUtil.setResultOrApiException(status, location, this.source);
    }
}
