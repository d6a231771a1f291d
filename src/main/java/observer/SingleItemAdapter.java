/*
 * Typed OnSubscribe hook for the app Observable that declares no members.
 */
package observer;

import app.rx.Observable;

public final class SingleItemAdapter<T> implements Observable.OnSubscribe<T> {
}
