/*
 * Declares a method to unsubscribe and another to ask whether that has happened, with no
 * implementation.
 */
package app.rx;

public interface Subscription {

    void unsubscribe();

    boolean isUnsubscribed();
}
