/*
 * Cancel action for the payment screen: it logs the cancel, sets the canceled result code and
 * closes the activity.
 */
package payment;

import android.app.Activity;

import logging.Logger2;

import pl.obsalix.czateria.comp.payment.PaymentActivity;

public final class PaymentCancelRunnable implements Runnable {

    public final PaymentActivity activity;

    public PaymentCancelRunnable(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Logger2.tree.debug("Payment process canceled.");
        // The result is set before finish so that the caller receives it.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
