/*
 * Coroutine context element interface with a nested Key class; the Key's singleton instance is the
 * key for looking up this element in a context.
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.internal.DispatchedContinuation;

public interface ContinuationInterceptor extends CoroutineContext.Element {
    DispatchedContinuation j0(ContinuationImpl p0);

    void releaseInterceptedContinuation(Continuation2<?> continuation);

    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final ContinuationInterceptor.Key key = new ContinuationInterceptor.Key();
    }
}
