/*
 * Connects a payment web page to the app. Each method marked @JavascriptInterface can be called
 * from JavaScript in a WebView; it logs the call and forwards it to a callback given at
 * construction. Readiness, the generated payment id, cancel, error and success each have their own
 * callback, and iwa parameters go to traffic reporting. Calls arrive on a WebView background
 * thread, so callbacks that touch views must move to the main thread.
 */
package pl.obsalix.czateria.comp.payment;

import android.webkit.JavascriptInterface;

import pl.obsalix.czateria.util.function.Consumer;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

public class PaymentJsInterface {

    public final Runnable onReady;
    public final Consumer<String> payuIdCallback;
    public final Runnable onCancel;
    public final Runnable onError;
    public final Runnable onSuccess;

    public PaymentJsInterface(Runnable onReady, Consumer<String> payuIdCallback, Runnable onCancel, Runnable onError, Runnable onSuccess) {
        this.onReady = onReady;
        this.payuIdCallback = payuIdCallback;
        this.onCancel = onCancel;
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @JavascriptInterface
    public void appReady() {
        Timber.d("Payment web service is ready for two-direction communication.");
        // Every callback must be non-null; a null one throws NullPointerException when the page
        // makes the matching call.
        onReady.run();
    }

    @JavascriptInterface
    public void generatedPayuId(String payuId) {
        Timber.d("Payment web service, generated payuId: " + payuId);
        payuIdCallback.accept(payuId);
    }

    @JavascriptInterface
    public void cancel() {
        Timber.d("Payment web service return cancel.");
        onCancel.run();
    }

    @JavascriptInterface
    public void error(String e) {
        Timber.w("Error occurred on payment web service: " + e);
        // The error text is only logged; onError gets no details.
        onError.run();
    }

    @JavascriptInterface
    public void success() {
        Timber.d("Payment web service return success.");
        onSuccess.run();
    }

    @JavascriptInterface
    public void iwaEvent(String... params) {
        Timber.d("Payment web service return iwa params: " + params);
        // Passes the page's parameters straight to traffic reporting without checking them.
        Traffic.INSTANCE.sendIwaParams(params);
    }
}
