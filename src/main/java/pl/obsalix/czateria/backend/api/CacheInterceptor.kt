/*
 * An OkHttp interceptor that passes the request through unchanged and rewrites only the response,
 * so every response it sees gets a ten-minute max-age whatever the server sent.
 */
package pl.obsalix.czateria.backend.api

import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response:  Response = chain.proceed(chain.request())

        // Replace the server's caching headers so responses stay cached for 10 minutes
        val cacheControl: CacheControl = CacheControl.Builder()
            .maxAge(10, TimeUnit.MINUTES)
            .build()
        return response.newBuilder()
            .removeHeader("Pragma")
            .removeHeader("Cache-Control")
            .header("Cache-Control", cacheControl.toString())
            .build()
    }
}
