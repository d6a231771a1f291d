/*
 * Wraps an OnSubscribe callback in a public final field. The callback is an RxJava Action1 that
 * takes a subscriber, and the class has no other behavior.
 */
package app.rx;

public class Observable<T> {

    public final OnSubscribe<T> onSubscribe;

    public Observable(final OnSubscribe<T> onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    public interface OnSubscribe<T> extends rx.functions.Action1<rx.Subscriber<? super T>> {
    }
}
