/*
 * JavaScript bridge for the payment web page. Each annotated method can be called from the page's
 * script, logs the call and hands off to a callback or tracker given at construction. Ready,
 * cancel, error and success each run their own callback. A generated payuId is written onto the
 * payment activity, and iwa parameters are forwarded to traffic tracking.
 */
package payment;

import android.webkit.JavascriptInterface;

import androidx.activity.t_2;
import androidx.lifecycle.u_2;

import java.util.Arrays;

import logging.Logger2;

import pl.obsalix.czateria.util.traffic.TrafficTracker;

import app.support.InstallerHelper;

public final class PaymentJsBridge {

    public final PayuIdConsumer payuIdConsumer;

    public final PaymentCancelRunnable cancelCallback;

    public final u_2 successCallback;

    public final com.google.android.material.button.b_2 errorCallback;

    public final t_2 readyCallback;

    public PaymentJsBridge(t_2 readyCallback,
                    PayuIdConsumer payuIdConsumer, PaymentCancelRunnable cancelCallback,
                    com.google.android.material.button.b_2 errorCallback, u_2 successCallback) {

        this.readyCallback = readyCallback;
        this.payuIdConsumer = payuIdConsumer;
        this.cancelCallback = cancelCallback;
        this.errorCallback = errorCallback;
        this.successCallback = successCallback;
    }

    @JavascriptInterface
    public void appReady() {
        Logger2.tree.debug("Payment web service is ready for two-direction communication.");
        this.readyCallback.run();
    }

    @JavascriptInterface
    public void generatedPayuId(String payuId) {
        Logger2.tree.debug(InstallerHelper.concat("Payment web service, generated payuId: ", payuId));
        // The id goes straight into the activity's paymentUrl field through the consumer's
        // activity reference, without calling the consumer's accept method.
        this.payuIdConsumer.activity.paymentUrl = payuId;
    }

    @JavascriptInterface
    public void iwaEvent(String... iwaParams) {
        Logger2.tree.debug("Payment web service return iwa params: " + Arrays.toString(iwaParams));
        TrafficTracker.sendIwaEvent(iwaParams);
    }

    @JavascriptInterface
    public void cancel() {
        Logger2.tree.debug("Payment web service return cancel.");
        this.cancelCallback.run();
    }

    @JavascriptInterface
    public void error(String s) {
        // Unlike the other calls, this one logs at error level before its callback runs.
        Logger2.tree.error(InstallerHelper.concat("Error occurred on payment web service: ", s));
        this.errorCallback.run();
    }

    @JavascriptInterface
    public void success() {
        Logger2.tree.debug("Payment web service return success.");
        this.successCallback.run();
    }
}
