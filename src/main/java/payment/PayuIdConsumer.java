/*
 * Value consumer that stores each accepted value as the payment activity's paymentUrl; a value
 * that is not a String fails the cast.
 */
package payment;

import app.callbacks3.ValueConsumer;

import pl.obsalix.czateria.comp.payment.PaymentActivity;

public final class PayuIdConsumer implements ValueConsumer {

    public final PaymentActivity activity;

    public PayuIdConsumer(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        activity.paymentUrl = (String)o;
    }
}
