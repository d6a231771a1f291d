/*
 * Builds three Retrofit services, each on its own OkHttp client: one for the API host, one for the
 * main site host and one for a public IP lookup service. getInstance builds all three once.
 * configureSsl runs on each client builder before it is built, so the test-environment TLS
 * settings apply to every client. Captcha replies are unwrapped from their callback text before
 * Gson parses them, and two calls re-read a reply as another type by passing it through a JSON
 * tree. Only the API client logs, and it logs full bodies.
 */
package pl.obsalix.czateria.backend.api;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.obsalix.czateria.Constants;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.backend.api.response.BaseCzateriaApiResponse;
import pl.obsalix.czateria.backend.api.response.GifsResponse;
import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;
import pl.obsalix.czateria.backend.api.response.WtfismyIpService;
import pl.obsalix.czateria.comp.captcha.CaptchaResponse;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class CzateriaApi {

    private static volatile CzateriaApi instance;

    public final CzateriaApiService apiService;
    private final CzateriaService czateriaService;
    public final WtfismyIpService wtfIsMyIpService;

    private static void log(String msg) {
        Timber.d(msg);
    }

    // in the test environment the platform's default certificate and host name checks are set explicitly
    private void configureSsl(OkHttpClient.Builder builder) {
        // Outside the test environment the builder is left untouched, so OkHttp keeps its own
        // defaults.
        if (Constants.isTestEnvironment()) {
            try {
                final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                // A null key store makes the factory fall back to the platform's default trusted
                // certificates.
                trustManagerFactory.init((KeyStore)null);
                final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustManagers, new SecureRandom());
                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                // OkHttp's two-argument form takes the trust manager together with the socket
                // factory built from it. The first trust manager is the one cast to
                // X509TrustManager.
                builder.hostnameVerifier(CzateriaApi::verifyHostname).sslSocketFactory(sslSocketFactory, (X509TrustManager)trustManagers[0]);
            } catch (Exception e) {
                // Any setup failure is rethrown unchecked. It escapes the constructor, so
                // getInstance leaves instance null and a later call tries again.
                throw new UnsupportedOperationException(e);
            }
        }
    }

    /**
     * Lazy singleton with double-checked locking on the volatile field, so all three clients are
     * built at most once even when threads race.
     */
    public static CzateriaApi getInstance() {
        if (instance == null) {
            synchronized (CzateriaApi.class) {
                if (instance == null) {
                    instance = new CzateriaApi();
                }
            }
        }
        return instance;
    }

    private CzateriaApi() {
        {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            configureSsl(httpClientBuilder);

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(CzateriaApi::log);
            // BODY logs headers and whole bodies of each API request and reply. The other two
            // clients have no logging interceptor.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClientBuilder.addInterceptor(loggingInterceptor);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.apiBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create(Utils.gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpClientBuilder.build())
                    .build();

            apiService = retrofit.create(CzateriaApiService.class);
        }
        {
            // The site client shares the Gson setup but does not log.
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            configureSsl(httpClientBuilder);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.czateriaBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create(Utils.gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpClientBuilder.build())
                    .build();

            czateriaService = retrofit.create(CzateriaService.class);
        }
        {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            configureSsl(httpClientBuilder);

            // With no converter factory, this service can only declare Retrofit's built-in types,
            // such as ResponseBody.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("http://wtfismyip.com/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpClientBuilder.build())
                    .build();

            wtfIsMyIpService = retrofit.create(WtfismyIpService.class);
        }
    }

    /**
     * Sends the client id and server timestamp along with two fixed values, then hands the raw
     * body to parseCaptcha. An exception thrown there reaches the subscriber as an error of this
     * Single.
     */
    public final Single<CaptchaResponse> getCaptcha(String clientId, long serverTimestamp) {
        return apiService.getCaptcha(1, 300, clientId, serverTimestamp)
                .flatMap((Function<ResponseBody, SingleSource<? extends CaptchaResponse>>)
                        responseBody ->
                        parseCaptcha(clientId, responseBody));
    }

    // strips the callback wrapper around the JSON body
    private static SingleSource parseCaptcha(String clientId, ResponseBody responseBody)
            throws Exception {
        // string() reads the whole body into memory, and a body can be read this way only once.
        String bodyString = responseBody.string();
        String toprocess = clientId + "( {";
        // Example: with client id "cb1", the body cb1( {"a":1} ) becomes {"a":1} after both
        // replacements. Each pattern is replaced at every occurrence, not just the outer one, and
        // text with neither pattern reaches Gson unchanged.
        String jsonbody = bodyString.replace(toprocess, "{");
        jsonbody = jsonbody.replace("} )", "}");
        return Single.just(Utils.gson.fromJson(jsonbody, CaptchaResponse.class));
    }

    public final Single<BaseCzateriaApiResponse> setUserPreference(String app,
                                                                   String action,
                                                                   int act,
                                                                   String token) {
        // The service answers with the same JSON under ApiResponse; it is read again as this type.
        return apiService.setUserPreference(app, action, act, token).map(response -> Utils.gson.fromJson(Utils.gson.toJsonTree(response), BaseCzateriaApiResponse.class));
    }

    /**
     * Passes the site's rooms list through unchanged from the service.
     */
    public final Single<RoomsGroupResponse[]> getRoomsList() {
        return czateriaService.getRoomsList();
    }

    public final Single<GifsResponse> getGifs() {
        // The service answers with the same JSON under CategoriesResponse; it is read again as this type.
        return apiService.getGifs().map(response -> Utils.gson.fromJson(Utils.gson.toJsonTree(response), GifsResponse.class));
    }

    /**
     * Delegates to the platform's default verifier, the same host name check HttpsURLConnection
     * applies.
     */
    private static boolean verifyHostname(String s, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
