/*
 * Wraps a one-argument function so that invoke calls it with the same argument, drops its result
 * and returns Unit.INSTANCE.
 */
package app.callback;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class UnitResultAdapter implements Function1 {
    public final Function1 delegate;

    public UnitResultAdapter(Function1 unaryFunction) {
        this.delegate = unaryFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        this.delegate.invoke(obj);
        return Unit.INSTANCE;
    }
}
