package com.google.firebase.crashlytics;

import android.app.Activity;

import io.reactivex.functions.Consumer;

import logging.Logger2;

import pl.obsalix.czateria.comp.payment.PaymentActivity;
import pl.obsalix.czateria.comp.profile.other.Profile;

/**
 * R8 merged lambdas of Rx error callbacks: id picks the action, and target must be the type that
 * case casts to, or accept throws ClassCastException.
 */
public final class c_2 implements Consumer<Throwable> {
    public final int id;
    public final Object target;

    public c_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void accept(Throwable throwable) {
        switch (this.id) {
            case 3: {
                // Setting the password after the payment failed: the caller receives
                // RESULT_CANCELED.
                Activity activity = (PaymentActivity) this.target;
                Logger2.log.error(throwable, "Payment process: setting the password failed");
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            }
            default: {
                // The contact request of the other user's profile failed.
                Profile profile = (Profile) this.target;
                Logger2.log.error(throwable, "contact request for %s failed", profile.nickname);
                return;
            }
        }
    }
}
