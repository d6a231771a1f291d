/*
 * Builds the Retrofit service for attachments against Hosts.ATTACHMENT_URL on one OkHttp client.
 * It uses no converter factory and no certificate override. BASIC logging records each request
 * line and response status, on every environment.
 */
package hostname

import android.util.Log
import app.host.Hosts
import calladapter.CallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import pl.obsalix.czateria.backend.api.AttachmentService
import retrofit2.Retrofit

class AttachmentClient {

    @JvmField
    val attachmentService: AttachmentService

    init {
        // Despite its name, this holds an OkHttpClient.Builder, which gets only the logging
        // interceptor.
        val cacheControlInterceptor = OkHttpClient.Builder().apply {
            val httpLogginInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    Log.d("OkHttp", message)
                }
            })
            httpLogginInterceptor.level = HttpLoggingInterceptor.Level.BASIC
            interceptors().add(httpLogginInterceptor)
        }
        val retrofit = Retrofit.Builder()
            .baseUrl(Hosts.ATTACHMENT_URL)
            .addCallAdapterFactory(CallAdapterFactory())

        val okHttpClient = cacheControlInterceptor.build()
        // The client is attached after the Retrofit builder is set up, and the service is created
        // once per AttachmentClient.
        attachmentService = retrofit.client(okHttpClient).build()
            .create(AttachmentService::class.java)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: AttachmentClient? = null
    }
}
