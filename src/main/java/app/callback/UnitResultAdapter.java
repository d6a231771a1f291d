package app.callback;

import lang.Unit;

import functions.UnaryFunction;

/**
 * Runs the delegate for its effect, discards its result and always returns Unit.INSTANCE.
 */
public final class UnitResultAdapter implements UnaryFunction {
    public final UnaryFunction delegate;

    public UnitResultAdapter(UnaryFunction unaryFunction) {
        this.delegate = unaryFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        this.delegate.invoke(obj);
        return Unit.INSTANCE;
    }
}
