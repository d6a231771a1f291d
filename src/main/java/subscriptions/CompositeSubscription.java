/*
 * Groups subscriptions so they can be cancelled together. unsubscribe sets the volatile flag and
 * detaches the list under this object's monitor. It then unsubscribes each member outside the
 * lock, collecting any thrown errors and rethrowing them through Exceptions.throwIfAny.
 */
package subscriptions;

import rx.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import rx.Subscription;

public final class CompositeSubscription implements Subscription {
    public LinkedList subscriptions;
    public volatile boolean unsubscribed;

    @Override
    public final boolean isUnsubscribed() {
        return unsubscribed;
    }

    @Override
    public final void unsubscribe() {
        // The unlocked check is a fast path. The recheck inside synchronized lets only one caller
        // take the list, so repeated or concurrent calls unsubscribe each member at most once.
        if (!unsubscribed) {
            Collection subs;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                unsubscribed = true;
                // Members are unsubscribed after the lock is released, so their code never runs
                // while this monitor is held. A null list means there is nothing to release.
                subs = subscriptions;
                subscriptions = null;
            }
            if (subs != null) {
                Iterator it = subs.iterator();
                List list = null;
                while (it.hasNext()) {
                    Subscription subscription = (Subscription) it.next();
                    try {
                        subscription.unsubscribe();
                    } catch (Throwable th) {
                        if (list == null) {
                            list = new ArrayList();
                        }
                        list.add(th);
                    }
                }
                // errors are collected first so that every subscription gets released
                Exceptions.throwIfAny(list);
            }
        }
    }
}
