/*
 * Rewrites every response it sees so that it can be cached for ten minutes, whatever the server
 * sent.
 */
package hostname

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        val cacheControlResponse = CacheControl.Builder().maxAge(10, TimeUnit.MINUTES).build()
        return originalResponse.newBuilder().apply {
            // Both old headers are removed first. A server "no-cache" is then replaced by
            // "max-age=600", not merged with it.
            removeHeader("Pragma")
            removeHeader("Cache-Control")
            header("Cache-Control", cacheControlResponse.toString())
        }.build()
    }
}
