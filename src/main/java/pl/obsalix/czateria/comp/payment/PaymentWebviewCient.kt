/*
 * A WebView client for the payment flow. It loads the page at Constants.PAYMENT_URL itself with an
 * authorized POST, and it watches navigation for a finish URL on the backend host or for PDF
 * links. handleUrl is the shared check behind both shouldOverrideUrlLoading overloads: it runs
 * paymentFinishedAction on the finish path and hands PDFs to another app through an intent.
 * pageFinishedAction runs after each page load.
 */
package pl.obsalix.czateria.comp.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.util.Objects
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import pl.obsalix.czateria.Constants
import pl.obsalix.czateria.backend.CzateriaContentProvider
import pl.obsalix.czateria.backend.Utils
import pl.obsalix.msb.crashlytics.CrashlyticsServicesBridge
import timber.log.Timber

class PaymentWebviewCient(
    val pageFinishedAction: Runnable,
    val paymentFinishedAction: Runnable,
    val context : Context
) : WebViewClient() {

    init {
        Utils.checkInitialized()
    }

    /**
     * Initialized after the init block above, so the token is read only after checkInitialized has
     * run. It is captured once, when the client is constructed.
     */
    val authToken = CzateriaContentProvider.instance.sessionManager.session.authToken

    fun handleUrl(uri: Uri?): Boolean {
        val host = uri?.host
        val path = uri?.path
        // Both host and path must match exactly. For example, /payment-finish on another host, or
        // /payment-finish/ with a trailing slash, falls through to the PDF check.
        if (host != null && host == Uri.parse(Constants.BASE_URL).host &&
            path != null && path == "/payment-finish"
        ) {
            paymentFinishedAction.run()
            return true
        }
        // Any host is accepted here and only the path suffix counts. A query such as ?file.pdf
        // does not match, because the path excludes the query.
        if (path != null && path.endsWith(".pdf")) {
            val url = uri.toString()
            // PDFs are opened in an external viewer
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (e: Exception) {
                // If no app can open the PDF, the failure is only logged. The link is still
                // reported as handled, so the WebView does not navigate to it.
                Timber.d(e)
            }
            return true
        }
        // Returning false lets the WebView load the URL itself.
        return false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        try {
            // An IllegalArgumentException from the callback is logged with the URL, reported, then
            // rethrown. Other exceptions propagate without being logged here.
            pageFinishedAction.run()
        } catch (e: IllegalArgumentException) {
            CrashlyticsServicesBridge.log(url)
            CrashlyticsServicesBridge.recordException(e)
            throw e
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // Only an exact string match with PAYMENT_URL is intercepted; every other request gets the
        // default handling.
        return if (request?.url.toString() == Constants.PAYMENT_URL) {
            // The payment page is fetched with a POST carrying the user's token
            return try {
                // A new client is built for each intercepted request. execute blocks the calling
                // thread until the response arrives.
                val client: OkHttpClient = OkHttpClient()
                val request: Request = Request.Builder()
                    .url(Constants.PAYMENT_URL.trim())
                    .addHeader("Authorization", "Bearer $authToken")
                    .addHeader("Accept", "*/*")
                    .method("POST", "".toRequestBody("text/html".toMediaType()))
                    .build()
                val response: Response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                // The MIME type is left null and the encoding fixed to utf-8. The body stream is
                // handed over unread, so the WebView consumes it.
                WebResourceResponse(
                    null,
                    "utf-8",
                    response.body!!.byteStream()
                )
            } catch (e: Exception) {
                CrashlyticsServicesBridge.log(
                    e.message ?: e.toString()
                )
                CrashlyticsServicesBridge.recordException(e)
                // A null response makes the WebView fetch the URL on its own.
                null
            }
        }else {
            super.shouldInterceptRequest(view, request)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // If handleUrl declines the URL, the default decision applies.
        return handleUrl(request?.url) || super.shouldOverrideUrlLoading(view, request)
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // handleUrl runs here only below API 24. On newer systems the request overload above calls
        // handleUrl instead and reaches this one through super, so without the guard a URL would
        // be checked twice.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.N &&
                handleUrl(Uri.parse(url))) || super.shouldOverrideUrlLoading(view, url)
    }
}
