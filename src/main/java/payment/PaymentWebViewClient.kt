/*
 * Drives the payment WebView. It handles the payment-finish redirect and PDF links itself, and it
 * replays the payment confirmation URL as an authenticated POST. It runs a callback when each page
 * finishes loading. The session token is read once, at construction, and sent with every
 * confirmation request.
 */
package payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import app.chat.bridge.AppUtils
import app.chat.bridge.SessionManager
import app.host.Hosts
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import logging.Logger2
import pl.obsalix.msb.crashlytics.CrashlyticsServicesBridge
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class PaymentWebViewClient(
    private val onFinishedCallback: Runnable,
    private val paymentCallback: Runnable,
    private val context: Context
) : WebViewClient() {
    private val authToken: String

    init {
        AppUtils.checkMainThread()
        // The token is captured once, so a token that changes later is not used by this client.
        authToken = SessionManager.instance.appState.credentials.token()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        // The framework's default request overload forwards to the String overload below. That
        // overload skips handleCustomUrl on N and later, so a URL is never handled twice.
        return handleCustomUrl(request.url) || super.shouldOverrideUrlLoading(view, request)
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && handleCustomUrl(Uri.parse(url))) {
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url = request.url.toString()
        // Only an exact match is replayed; the same URL with an extra query or trailing slash
        // loads normally.
        if (url == Hosts.PAYMENT_CONFIRM_URL) {
            try {
                val client = OkHttpClient()
                val formBody =
                    "".toRequestBody("text/html".toMediaType())
                val requestBuilder = Request.Builder()
                    .url(url.trim { it <= ' ' })
                    .addHeader("Authorization", "Bearer $authToken")
                    .addHeader("Accept", "*/*")
                    .method("POST", formBody)
                val call = client.newCall(requestBuilder.build())
                // Runs synchronously through Firebase Performance's wrapper, which WebView allows
                // because it calls this method off the main thread.
                val response = FirebasePerfOkHttpClient.execute(call)
                // The MIME type is left null while the encoding is utf-8, and the body stream goes
                // straight to the WebView.
                return WebResourceResponse(
                    null,
                    "utf-8",
                    response.body!!.byteStream()
                )
            } catch (e: Exception) {
                CrashlyticsServicesBridge.log(e.message ?: e.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
                // Returning null lets the WebView load the URL itself. This also covers a missing
                // response body, which fails at the non-null assertion above.
                return null
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        try {
            // Only IllegalArgumentException is logged with the page URL and recorded; it is then
            // rethrown, as are all other exceptions.
            onFinishedCallback.run()
        } catch (e: IllegalArgumentException) {
            CrashlyticsServicesBridge.log(url.toString())
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }

    fun handleCustomUrl(url: Uri): Boolean {
        val host = url.host
        val path = url.path

        if (host != null && host == Uri.parse(Hosts.SERVICE_URL).host &&
            path != null && path == "/payment-finish"
        ) {
            paymentCallback.run()
            return true
        } else if (path != null && path.endsWith(".pdf")) {
            // Invoices are opened outside the WebView
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url.toString())
                // NEW_TASK lets the activity start even when the context is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (e: Exception) {
                Logger2.log(e)
            }
            // Returns true even when no app can open the PDF, so the WebView never loads it
            // itself; ".PDF" in upper case does not match.
            return true
        }
        return false
    }
}
