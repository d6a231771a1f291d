/*
 * Assembles the HTTP stack for SmartpushApiService: a cache directory under the app cache dir, a
 * 10 MB OkHttp cache and a logging interceptor. These feed an OkHttpClient, which goes into a
 * Retrofit builder with RxJava call adapters and Gson conversion. Each method takes the previous
 * step's output as a parameter and is called from its matching factory.
 */
package pl.zenteno.android.root.modules;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.zenteno.android.smartpush.helpers.LogUtils;
import pl.zenteno.android.smartpush.network.SmartpushApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides network communication lib, also it declares and provide dependencies needed by the lib
 * (Retrofit Builder,Okhttp client,Cache,CacheFile,Context dependency, logging interceptor
 * depedency, and Gson dependency). Also provide smartpush api servce using the defined retrofit
 * builder.
 */
public class NetworkModule {
    /**
     * Sets the base URL on the builder it receives, which is the component's shared builder,
     * changing it in place, then builds Retrofit and creates the interface proxy.
     */
    public static SmartpushApiService provideSmartpushApiService(Retrofit.Builder retrofitBuilder) {
        retrofitBuilder.baseUrl("https://api.example");
        return retrofitBuilder.build().create(SmartpushApiService.class);
    }

    public static Retrofit.Builder provideRetrofitBuilder(OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client);
    }

    public static OkHttpClient provideOkHttpClient(
        HttpLoggingInterceptor loggingInterceptor, Cache cache)
    {
        return new OkHttpClient.Builder()
            .connectTimeout(120L, TimeUnit.SECONDS)
            .readTimeout(120L, TimeUnit.SECONDS)
            .writeTimeout(120L, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .cache(cache)
            .build();
    }

    public static HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(NetworkModule::logMessage);
        // Verbose wins: verboseLogging gives BODY even when loggingEnabled is false,
        // loggingEnabled alone gives BASIC, and neither gives NONE. The level is fixed at
        // construction, so later flag changes do not reach this interceptor.
        if (LogUtils.verboseLogging) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else if (LogUtils.loggingEnabled) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        } else {
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        return interceptor;
    }

    private static void logMessage(String message) {
        LogUtils.log(LogUtils.makeLogTag("interceptor"), message);
    }

    public static Cache provideCache(File cacheFile) {
        // 10 × 1024 × 1024 = 10,485,760 bytes, the maximum size the cache may grow to.
        return new Cache(cacheFile, 10L * 1024 * 1024); // 10 MB
    }

    public static File provideCacheFile(Context context) {
        return new File(context.getCacheDir(), "okhttp_cache");
    }
}
