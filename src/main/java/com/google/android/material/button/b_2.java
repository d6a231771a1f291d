package com.google.android.material.button;

import android.app.Activity;

import app.dialog.SendBadBehaviourDialog;

import logging.Logger2;

import pl.obsalix.czateria.comp.payment.PaymentActivity;

/**
 * R8 merged lambdas: id picks the action, and target must be the type that case casts to, or run
 * throws ClassCastException.
 */
public final class b_2 implements Runnable {
    public final int id;
    public final Object target;

    public b_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 1: {
                // The bad-behaviour form's validator changed: the binding shows its new error.
                SendBadBehaviourDialog dialog = (SendBadBehaviourDialog) this.target;
                dialog.binding.setViewModel(dialog.controller);
                return;
            }
            default: {
                // The payment page reported an error (already logged by the bridge): the payment
                // ends unpaid, and the caller receives RESULT_CANCELED.
                Activity activity = (PaymentActivity) this.target;
                Logger2.log.debug("Payment process ended with an error.");
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            }
        }
    }
}
