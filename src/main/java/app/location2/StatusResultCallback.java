/*
 * Binder status callback that completes a Task with a Boolean fixed at construction when the
 * Status succeeds. Otherwise the Task fails with an ApiException built from that Status.
 */
package app.location2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusResultCallback extends IStatusCallback.Stub {
    public final Object value;
    public final TaskCompletionSource source;

    public StatusResultCallback(Boolean value, TaskCompletionSource source) {
        this.value = value;
        this.source = source;
    }

    @Override
    public final void onResult(Status result) {
        TaskUtil.setResultOrApiException(result, this.value, this.source);
    }
}
