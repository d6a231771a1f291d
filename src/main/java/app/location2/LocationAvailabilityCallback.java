/*
 * Completes a Task with the LocationAvailability returned by the remote call when its status
 * succeeds. Otherwise the Task fails with an ApiException built from that status.
 */
package app.location2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzw;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationAvailabilityCallback extends zzw {
    public final TaskCompletionSource source;

    public LocationAvailabilityCallback(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public final void zzb(Status status, LocationAvailability la) {
        TaskUtil.setResultOrApiException(status, la, this.source);
    }
}
