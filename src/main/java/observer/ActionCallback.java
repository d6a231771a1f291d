/*
 * Generic subscribe hook implementing the app Observable's OnSubscribe interface.
 */
package observer;

import app.rx.Observable;

public final class ActionCallback<T> implements Observable.OnSubscribe {

    @Override
    public void call(Object subscriber) {
        throw null;
    }
}
