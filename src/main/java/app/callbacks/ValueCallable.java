/*
 * Callable that, on each call, returns the owner's d field as it is at that moment.
 */
package app.callbacks;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
    public final g_2 owner;

    public ValueCallable(g_2 owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return this.owner.d;
    }
}
