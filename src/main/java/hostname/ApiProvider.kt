/*
 * Builds four Retrofit services when constructed, each on its own OkHttp client: the main API, the
 * service host, an IP lookup at wtfismyip.com and payments. Every client first passes through
 * trustAllCertificatesForTest, which changes it only on DEV and RC environments. The main API and
 * payment clients share one logging interceptor. The payment client also keeps a disk cache whose
 * freshness comes from CacheControlInterceptor. The companion lazily holds one ApiClient and
 * exposes a text/plain media type and the certificate helper.
 */
package hostname

import android.util.Log
import app.api.ApiClient
import app.chat.bridge.AppUtils
import app.host.Hosts
import calladapter.CallAdapterFactory
import okhttp3.Cache
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import pl.obsalix.czateria.CzateriaApplication
import pl.obsalix.czateria.backend.api.CzateriaApiService
import pl.obsalix.czateria.backend.api.CzateriaService
import pl.obsalix.czateria.backend.api.response.PaymentService
import pl.obsalix.czateria.backend.api.response.WtfismyIpService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

open class ApiProvider {
    @JvmField
    val czateriaApi: CzateriaApiService

    @JvmField
    val czateriaService: CzateriaService

    @JvmField
    val wtfismyIpService: WtfismyIpService

    @JvmField
    val paymentService: PaymentService

    /**
     * Hosts.environment and the Hosts URLs are read only here, so changing them later does not
     * affect a provider that is already built.
     */
    init {
        val apiClientBuilder = OkHttpClient.Builder()

        trustAllCertificatesForTest(apiClientBuilder)

        val apiLoggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Log.d("OkHttp", message)
            }
        })
        // Full request and response bodies are logged on every environment except PROD, where
        // nothing is logged.
        apiLoggingInterceptor.level = if (Hosts.environment != Hosts.Environment.PROD) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
        apiClientBuilder.interceptors().add(apiLoggingInterceptor)
        czateriaApi = Retrofit.Builder()
            .baseUrl(Hosts.API_URL)
            .addConverterFactory(GsonConverterFactory.create(AppUtils.gson))
            .addCallAdapterFactory(CallAdapterFactory())
            .client(apiClientBuilder.build()).build()
            .create(CzateriaApiService::class.java)

        val czateriaClientBuilder = OkHttpClient.Builder()
        trustAllCertificatesForTest(czateriaClientBuilder)
        // This client has no logging interceptor, so its traffic is never logged, even outside
        // PROD.
        czateriaService = Retrofit.Builder()
            .baseUrl(Hosts.SERVICE_URL)
            .addConverterFactory(GsonConverterFactory.create(AppUtils.gson))
            .addCallAdapterFactory(CallAdapterFactory())
            .client(czateriaClientBuilder.build()).build()
            .create(CzateriaService::class.java)

        val wtfismyIpClientBuilder = OkHttpClient.Builder()
        trustAllCertificatesForTest(wtfismyIpClientBuilder)
        // No Gson converter is added, so this service's methods can only use types that Retrofit
        // converts without one.
        wtfismyIpService = Retrofit.Builder()
            .baseUrl("https://wtfismyip.com/")
            .addCallAdapterFactory(CallAdapterFactory())
            .client(wtfismyIpClientBuilder.build()).build()
            .create(WtfismyIpService::class.java)

        // 1024 * 1024 * 10 = 10,485,760 bytes, the most the payment cache keeps on disk.
        val cacheSize = 1024 * 1024 * 10
        // Requires CzateriaApplication.instance to be set before the first ApiProvider is built,
        // or construction fails here.
        val httpCacheDirectory = File(CzateriaApplication.instance.cacheDir, "http-cache")
        val cache = Cache(httpCacheDirectory, cacheSize.toLong())

        val paymentHttpClientBuilder = OkHttpClient.Builder()
        trustAllCertificatesForTest(paymentHttpClientBuilder)
        // The same interceptor instance as the main API client, so it follows the same PROD rule.
        paymentHttpClientBuilder.interceptors().add(apiLoggingInterceptor)
        paymentHttpClientBuilder.cache(cache)
        // Added as a network interceptor so that its rewritten Cache-Control header is on the
        // response the cache stores, which makes payment responses count as fresh for ten minutes.
        paymentHttpClientBuilder.networkInterceptors().add(CacheControlInterceptor())

        paymentService = Retrofit.Builder()
            .baseUrl(Hosts.PAYMENT_URL)
            .addConverterFactory(GsonConverterFactory.create(AppUtils.gson))
            .addCallAdapterFactory(CallAdapterFactory())
            .client(paymentHttpClientBuilder.build()).build()
            .create(PaymentService::class.java)
    }

    companion object {
        /**
         * Volatile, so a thread that passes the unlocked null check in getInstance sees a fully
         * built ApiClient.
         */
        @JvmField
        @Volatile
        var instance: ApiClient? = null

        /**
         * toMediaType throws IllegalArgumentException on a malformed type; in that case the field
         * is null.
         */
        @JvmField
        val TEXT_PLAIN: MediaType? = try {
            "text/plain".toMediaType()
        } catch (e: IllegalArgumentException) {
            null
        }

        @JvmStatic
        fun getInstance(): ApiClient {
            // Double-checked locking on the ApiProvider class: the lock is taken only while no
            // instance exists, and the second check stops two threads that both saw null from each
            // building one.
            if (instance == null) {
                synchronized(ApiProvider::class.java) {
                    if (instance == null) {
                        instance = ApiClient()
                    }
                }
            }
            return instance!!
        }

        /** Accepts any server certificate and host name, on DEV and RC builds only. */
        @JvmStatic
        fun trustAllCertificatesForTest(builder: OkHttpClient.Builder) {
            val environment = Hosts.environment
            // PROD and any other environment return here and leave the builder unchanged.
            if (environment != Hosts.Environment.DEV && environment != Hosts.Environment.RC) {
                return
            }
            try {
                val trustAllCerts = arrayOf<TrustManager?>(object : X509TrustManager {
                    override fun checkClientTrusted(
                        chain: Array<X509Certificate?>?,
                        authType: String?
                    ) {
                    }

                    override fun checkServerTrusted(
                        chain: Array<X509Certificate?>?,
                        authType: String?
                    ) {
                    }

                    override fun getAcceptedIssuers(): Array<X509Certificate> {
                        return emptyArray()
                    }
                })

                // No key managers are given, so the context sends no client certificate, and the
                // single trust manager is also passed to OkHttp below.
                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(null, trustAllCerts, SecureRandom())

                val sslSocketFactory = sslContext.socketFactory
                val devHostnameVerifier = DevHostnameVerifier()

                builder.hostnameVerifier(devHostnameVerifier)
                    .sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
            } catch (e: Exception) {
                // Any failure while setting up the context is rethrown, so a DEV or RC provider
                // cannot be built without this setup.
                throw UnsupportedOperationException(e)
            }
        }
    }
}
