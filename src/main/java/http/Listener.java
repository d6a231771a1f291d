/*
 * NONE is an anonymous implementation with nothing to override, since the interface declares no
 * methods.
 */
package http;

public interface Listener {
    Listener NONE =
            new Listener() {
            };
}
