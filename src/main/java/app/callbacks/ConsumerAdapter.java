package app.callbacks;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * R8 merged consumers; kind 2 hands the value (the board fetch's error) to the Kotlin function it
 * wraps (BoardDataScheduler).
 */
public final class ConsumerAdapter implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public ConsumerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 2:
                ((Function1) target).invoke(value);
                break;
            default:
                throw new IllegalArgumentException("ConsumerAdapter kind " + kind);
        }
    }
}
