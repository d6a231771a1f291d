/*
 * Shows a payment page in a WebView. onCreate inflates the layout, turns on JavaScript and DOM
 * storage, and exposes a bridge object to page scripts under the name JsBridge. It then installs a
 * WebView client that is given the progress bar, and POSTs to the payment URL. The WebView is
 * paused and resumed with the activity, and the subscription field is disposed when the activity
 * is destroyed.
 */
package pl.obsalix.czateria.comp.payment;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.t_2;
import androidx.lifecycle.u_2;

import app.chat.ui.DialogClickListener;
import app.dialog.DialogActionRunnable;
import app.host.AppUrls;

import com.google.android.material.timepicker.e_2;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import payment.PayuIdConsumer;
import payment.PaymentCancelRunnable;
import payment.PaymentJsBridge;
import payment.PaymentWebViewClient;

import pl.obsalix.czateria.R;

import app.analytics.IwaTracker;

public class PaymentActivity extends Activity {
    public static final int NO_VALUE = 0;
    /**
     * Not assigned in this class; onDestroy disposes it when non-null and then clears it.
     */
    public CallbackCompletableObserver subscription;
    public WebView webView;
    public String paymentUrl;

    @Override
    public final AssetManager getAssets() {
        return getResources().getAssets();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        this.webView = findViewById(R.id.wv_payment);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        ImageView exitButton = findViewById(R.id.button_x);

        exitButton.setOnClickListener(new DialogClickListener(4, this));

        WebSettings settings = webView.getSettings();
        // The bridge and the page's own scripts only run with JavaScript enabled; DOM storage lets
        // the page use localStorage and sessionStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        com.google.android.material.button.b_2 b = new com.google.android.material.button.b_2(2, this);
        PaymentJsBridge paymentJsBridge = new PaymentJsBridge(new t_2(this, 4), new PayuIdConsumer(this),
                new PaymentCancelRunnable(this), b, new u_2(5, this));

        // Must be registered before the first load, because a JavaScript interface only becomes
        // visible to pages loaded after it is added.
        webView.addJavascriptInterface(paymentJsBridge, "JsBridge");

        webView.setWebViewClient(new PaymentWebViewClient(new e_2(2, progressBar),
                new DialogActionRunnable(3, this), getApplicationContext()));

        // A null body sends a POST with no form data; the URL is read from a shared static field
        // each time the activity is created.
        webView.postUrl(AppUrls.paymentUrl, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CallbackCompletableObserver subscription = this.subscription;
        if (subscription != null) {
            DisposableHelper.dispose(subscription);
            this.subscription = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Keeps the WebView's timers and scripts in step with the activity lifecycle.
        this.webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        IwaTracker.INSTANCE.pageView("WebViewActivity");
        this.webView.onResume();
    }
}
