/*
 * Hooks a WebView's page events. Every finished page runs the supplied callback, and http and
 * https navigations are handed off as a UrlEvent on EventBus instead of loading in the WebView.
 */
package dialog;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.host.Hosts;

import sessionevents.UrlEvent;

import org.greenrobot.eventbus.EventBus;

public final class PageLoadClient extends WebViewClient {
    public final Runnable onFinished;

    public PageLoadClient(Runnable runnable) {
        this.onFinished = runnable;
    }

    public final void onPageFinished(WebView webView, String url) {
        this.onFinished.run();
    }

    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Hosts.Environment type = Hosts.environment;
        // Only development and release-candidate builds accept certificate errors.
        if (type == Hosts.Environment.DEV || type == Hosts.Environment.RC) {
            sslErrorHandler.proceed();
        } else {
            // In other environments the default WebViewClient handling applies, which cancels the
            // load.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String uri = webResourceRequest.getUrl().toString();
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            EventBus.getDefault().post(new UrlEvent(uri));
            // Returning true stops the WebView from loading the link; other schemes return false
            // and load normally.
            return true;
        }
        return false;
    }
}
