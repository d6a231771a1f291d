/*
 * Completes the held task source with a null result when called; if the source is already
 * complete, setResult throws IllegalStateException.
 */
package app.callbacks;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class TaskResultCallable implements Callable {
    public final TaskCompletionSource taskSource;

    public TaskResultCallable(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final Object call() {
        taskSource.setResult(null);
        return null;
    }
}
