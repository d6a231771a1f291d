/*
 * Single-method listener that receives one value of type T.
 */
package app.callbacks2;

public interface Callback<T> {
    void call(T value);
}
