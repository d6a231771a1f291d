/*
 * Extends Kotlin's restricted continuation base and checks at construction that a non-null
 * completion runs in EmptyCoroutineContext, throwing IllegalArgumentException otherwise; a null
 * completion is accepted.
 */
package coroutines;

/**
 * Base for coroutines with restricted suspension; their context is always the empty one.
 */
public abstract class RestrictedSuspendCoroutine extends kotlin.coroutines.jvm.internal.RestrictedContinuationImpl {
    public RestrictedSuspendCoroutine(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        if (completion != null && completion.getContext() != kotlin.coroutines.EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    /**
     * Final, so no subclass can report a context other than the one the constructor enforced.
     */
    @Override
    public final kotlin.coroutines.CoroutineContext getContext() {
        return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }
}
