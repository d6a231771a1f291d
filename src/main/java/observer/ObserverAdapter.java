/*
 * Typed item and error handlers attached to the app's Subscription interface.
 */
package observer;

import app.rx.Subscription;

public final class ObserverAdapter<T> implements Subscription {

    public final void onNext(T value) {
        throw null;
    }

    public final void onError(Throwable e) {
        throw null;
    }
}
