/*
 * Fetches image files from the image host as raw response bodies, through one Retrofit client
 * built once per process. getInstance creates the instance lazily. Its constructor adds logging to
 * the OkHttp client and builds the service, and loadImage is the only outward call.
 */
package pl.obsalix.czateria.backend.api;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Single;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.obsalix.czateria.Constants;

import retrofit2.Retrofit;

import timber.log.Timber;

public class AttachmentApi {

    private static volatile AttachmentApi instance;

    private final AttachmentService service;

    /**
     * Uses double-checked locking. The volatile field lets other threads see only a fully built
     * instance, and the second null check inside the lock stops two threads that both saw null
     * from building two clients.
     */
    public static AttachmentApi getInstance() {
        if (instance == null) {
            synchronized (AttachmentApi.class) {
                if (instance == null) {
                    instance = new AttachmentApi();
                }
            }
        }
        return instance;
    }

    private AttachmentApi() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(AttachmentApi::log);
        // BASIC logs only the request and response lines, not the bodies, so image bytes never
        // reach the log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClientBuilder.addInterceptor(loggingInterceptor);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.imageBaseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClientBuilder.build())
                .build();

        service = retrofit.create(AttachmentService.class);
    }

    private static void log(String msg) {
        Timber.d(msg);
    }

    /**
     * Returns the undecoded body, which the caller must read and close. The two fixed arguments
     * are sent unchanged with every request.
     */
    public final Single<ResponseBody> loadImage(String fileName) {
        return service.getImage(fileName, "O0", "gif");
    }

}
