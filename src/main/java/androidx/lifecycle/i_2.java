/*
 * Abstract coroutine scope with no members of its own; each subclass must supply the coroutine
 * context.
 */
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public abstract class i_2 implements CoroutineScope {}
