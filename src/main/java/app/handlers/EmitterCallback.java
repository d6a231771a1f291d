package app.handlers;

/**
 * R8 lambda group of the app (success consumers that hand a value on): id 3 passes the loaded
 * value to the waiting SingleEmitter.
 */
public final class EmitterCallback implements io.reactivex.functions.Consumer<Object> {
    public final int id;
    public final Object captured;

    public EmitterCallback(int id, Object captured) {
        this.id = id;
        this.captured = captured;
    }

    @Override
    public void accept(Object value) {
        if (id == 3) {
            ((io.reactivex.SingleEmitter) captured).onSuccess(value);
            return;
        }
        throw new IllegalStateException("EmitterCallback id " + id);
    }
}
