/*
 * Holds only a shared INSTANCE; the class has no state and no methods.
 */
package http;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
