package coroutine;

import dispatch.InterceptedContinuation;
import suspension.ContinuationFrame;

public interface ContinuationInterceptor extends CoroutineContext.Element {
    InterceptedContinuation j0(ContinuationFrame p0);

    void releaseInterceptedContinuation(Continuation2<?> continuation);

    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        /**
         * One shared Key instance. Look the interceptor up with this object rather than a new Key.
         */
        public static final ContinuationInterceptor.Key key = new ContinuationInterceptor.Key();
    }
}
