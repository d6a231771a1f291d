package app.net.call;

/**
 * Abstract with no abstract members, so EMPTY is just an anonymous subclass.
 */
public abstract class NullCall {

    // Shared instance that overrides nothing.
    public static final NullCall EMPTY = new NullCall() {
    };

}
