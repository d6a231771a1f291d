package holders;

import app.callbacks3.ValueConsumer;

/**
 * Holds one value or none (EMPTY). The service state reaches the service handler through it, and
 * the app's ServiceClient the service state.
 */
public final class ValueHolder<T> {
    public static final ValueHolder<?> EMPTY = new ValueHolder<>(null);

    public final T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public final T get() {
        return value;
    }

    public final boolean isPresent() {
        return value != null;
    }

    public final void ifPresent(ValueConsumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }
}
