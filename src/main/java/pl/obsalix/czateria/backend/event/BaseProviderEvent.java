package pl.obsalix.czateria.backend.event;

/**
 * Base event for all events returned by czateria chat providers.
 */
public class BaseProviderEvent<T> {
    /**
     * Subclasses shown set exactly one of data or cause. The constructor itself does not enforce
     * this.
     */
    public final T data;
    public final Throwable cause;

    public BaseProviderEvent(T data, Throwable cause) {
        this.data = data;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "BaseProviderEvent{" +
                "data=" + data +
                ", cause=" + cause +
                '}';
    }
}
