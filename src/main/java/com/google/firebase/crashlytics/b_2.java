package com.google.firebase.crashlytics;

import android.app.Activity;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import logging.Logger2;

import pl.obsalix.czateria.comp.payment.PaymentActivity;
import pl.obsalix.czateria.comp.profile.other.Profile;

/**
 * R8 merged lambdas of Rx callbacks: id picks the action, and target must be the type that case
 * casts to, or the call throws ClassCastException.
 */
public final class b_2 implements Action, Consumer<Throwable> {
    public final int id;
    public final Object target;

    public b_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    /** The completion of a chain. */
    @Override
    public final void run() {
        switch (this.id) {
            default: {
                // The password of the paid registration is set: the caller receives RESULT_OK
                // and reconnects its rooms.
                Activity activity = (PaymentActivity) this.target;
                Logger2.log.debug("Payment process finished, password set.");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
        }
    }

    /** The error of a chain. */
    @Override
    public final void accept(Throwable throwable) {
        switch (this.id) {
            default: {
                // The friend request of the other user's profile failed.
                Profile profile = (Profile) this.target;
                Logger2.log.error(throwable, "friend request for %s failed", profile.nickname);
                return;
            }
        }
    }
}
