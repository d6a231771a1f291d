/*
 * Declares a single request method that takes a long count, with no implementation here.
 */
package app.rx;

public interface Producer {

    void request(long n);
}
