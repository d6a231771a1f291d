package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Resumes the continuation that SharedUtils.await suspended on a Task: with the result, with the
 * task's exception, or by cancelling it when the task was cancelled.
 */
public final class ContinuationListener implements OnCompleteListener {
    public final CancellableContinuationImpl continuation;

    public ContinuationListener(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onComplete(Task task) {
        Exception exception = task.getException();
        if (exception != null) {
            continuation.resumeWith(kotlin.ResultKt.createFailure(exception));
        } else if (task.isCanceled()) {
            continuation.cancel(null);
        } else {
            continuation.resumeWith(task.getResult());
        }
    }
}
