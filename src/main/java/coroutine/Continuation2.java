/*
 * Callback interface that exposes a coroutine context and takes a result through resumeWith.
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;

public interface Continuation2<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
