package http;

/**
 * Declares no abstract methods, so NONE is an empty anonymous subclass.
 */
public abstract class Listeners {
    /** A listener that does nothing. */
    public static final Listeners NONE =
            new Listeners() {};

    public interface Factory {}
}
