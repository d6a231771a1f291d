/*
 * Callback that, when invoked with any argument, cancels the stored task by removing it from its
 * HandlerContext's handler, then returns Unit.
 */
package app.dispatch2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.android.HandlerContext;

// Removes the pending task from the owner's handler when invoked.
public final class CancelDispatchCallback implements Function1<Object, Object> {
    public final HandlerContext owner;
    public final TaskRunnable task;

    public CancelDispatchCallback(HandlerContext handlerContext, TaskRunnable taskRunnable) {
        this.owner = handlerContext;
        this.task = taskRunnable;
    }

    @Override
    public final Object invoke(Object obj) {
        // Handler.removeCallbacks matches by identity, so this must be the same TaskRunnable
        // instance that was posted.
        this.owner.handler.removeCallbacks(this.task);
        return Unit.INSTANCE;
    }
}
