/*
 * Single-method callback that receives one value of type T and returns nothing.
 */
package app.callbacks3;

public interface ValueConsumer<T>
{
    void accept(T value);
}
