/*
 * Builds the object graph that LibComponent promises and pushes those objects into
 * SmartJobService, MainActivity, SmartPush and SmartNotificationActionActivity. The constructor
 * chains the providers in a fixed path. The application context feeds the cache file, the cache
 * file feeds the cache, and the cache and logging interceptor feed the OkHttp client. The client
 * and Gson feed the Retrofit builder, which yields the SmartpushApiService, and the same context
 * also feeds SharedPreferences. Every provider is wrapped in DoubleCheck, so each object is
 * created on its first get() and reused for the life of the component.
 */
package pl.zenteno.android.root;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.zenteno.android.main.MainActivity;
import pl.zenteno.android.main.MainActivity_MembersInjector;
import pl.zenteno.android.root.modules.GsonModule;
import pl.zenteno.android.root.modules.GsonModule_GsonFactory;
import pl.zenteno.android.root.modules.NetworkModule;
import pl.zenteno.android.root.modules.NetworkModule_CacheFactory;
import pl.zenteno.android.root.modules.NetworkModule_CacheFileFactory;
import pl.zenteno.android.root.modules.NetworkModule_LoggingInterceptorFactory;
import pl.zenteno.android.root.modules.NetworkModule_OkHttpClientFactory;
import pl.zenteno.android.root.modules.NetworkModule_RetrofitBuilderFactory;
import pl.zenteno.android.root.modules.NetworkModule_SmartpushApiServiceFactory;
import pl.zenteno.android.root.modules.SharedPreferencesModule;
import pl.zenteno.android.root.modules.SharedPreferencesModule_SharedPreferencesFactory;
import pl.zenteno.android.root.modules.SmartpushContextModule;
import pl.zenteno.android.root.modules.SmartpushContextModule_ProvideContextFactory;
import pl.zenteno.android.smartpush.SmartJobService;
import pl.zenteno.android.smartpush.SmartJobService_MembersInjector;
import pl.zenteno.android.smartpush.SmartNotificationActionActivity;
import pl.zenteno.android.smartpush.SmartNotificationActionActivity_MembersInjector;
import pl.zenteno.android.smartpush.SmartPush;
import pl.zenteno.android.smartpush.SmartPush_MembersInjector;
import pl.zenteno.android.smartpush.network.SmartpushApi;
import pl.zenteno.android.smartpush.network.SmartpushApiService;

import retrofit2.Retrofit;

public final class DaggerLibComponent implements LibComponent {

    /**
     * All nine provider fields are assigned once in the constructor and hold memoizing providers,
     * not the objects themselves.
     */
    private Provider<SharedPreferences> sharedPreferences;

    private Provider<SmartpushApiService> smartpushApiService;

    private Provider<Retrofit.Builder> retrofitBuilder;

    private Provider<OkHttpClient> okHttpClient;

    private Provider<Cache> cache;

    private Provider<File> cacheFile;

    private Provider<Context> context;

    private Provider<HttpLoggingInterceptor> loggingInterceptor;

    private Provider<Gson> gson;

    /**
     * Order matters here because each factory captures the current value of the provider fields
     * passed to it, so a field must be assigned before any line that uses it. Moving the cacheFile
     * line below the cache line, for example, would hand the cache factory a null provider.
     * Nothing is built here; objects appear only on the first get().
     */
    DaggerLibComponent(SmartpushContextModule smartpushContextModule, GsonModule gsonModule, SharedPreferencesModule sharedPreferencesModule, NetworkModule networkModule) {

        this.context = DoubleCheck.provider(SmartpushContextModule_ProvideContextFactory.create(smartpushContextModule));
        this.gson = DoubleCheck.provider(GsonModule_GsonFactory.create(gsonModule));
        this.loggingInterceptor = DoubleCheck.provider(NetworkModule_LoggingInterceptorFactory.create(networkModule));
        this.cacheFile = DoubleCheck.provider(NetworkModule_CacheFileFactory.create(networkModule, this.context));
        this.cache = DoubleCheck.provider(NetworkModule_CacheFactory.create(networkModule, this.cacheFile));
        this.okHttpClient = DoubleCheck.provider(NetworkModule_OkHttpClientFactory.create(networkModule, this.loggingInterceptor, this.cache));
        this.retrofitBuilder = DoubleCheck.provider(NetworkModule_RetrofitBuilderFactory.create(networkModule, this.okHttpClient, this.gson));
        this.smartpushApiService = DoubleCheck.provider(NetworkModule_SmartpushApiServiceFactory.create(networkModule, this.retrofitBuilder));
        this.sharedPreferences = DoubleCheck.provider(SharedPreferencesModule_SharedPreferencesFactory.create(sharedPreferencesModule, this.context));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a new SmartpushApi on every call, but from the component's single service,
     * SharedPreferences and Gson instances, so injected classes get distinct SmartpushApi objects
     * sharing the same collaborators.
     */
    private SmartpushApi createSmartpushApi() {
        return new SmartpushApi(this.smartpushApiService.get(), this.sharedPreferences.get(), this.gson.get());
    }

    @Override
    public void injectSmartJobService(SmartJobService smartJobService) {
        // If no SmartpushApi has been created yet, this call runs the whole network chain, from
        // cache file through OkHttp client and Retrofit builder to the service.
        SmartJobService_MembersInjector.injectSmartpushApi(smartJobService, createSmartpushApi());
        SmartJobService_MembersInjector.injectGson(smartJobService, this.gson.get());
        SmartJobService_MembersInjector.injectPreferences(smartJobService, this.sharedPreferences.get());
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        // MainActivity receives only Gson and SharedPreferences, so injecting it alone never
        // builds the network objects.
        MainActivity_MembersInjector.injectGson(mainActivity, this.gson.get());
        MainActivity_MembersInjector.injectPreferences(mainActivity, this.sharedPreferences.get());
    }

    @Override
    public void injectSmartPush(SmartPush smartPush) {
        SmartPush_MembersInjector.injectApi(smartPush, createSmartpushApi());
        SmartPush_MembersInjector.injectPreferences(smartPush, this.sharedPreferences.get());
    }

    @Override
    public void injectSmartNotificationActionActivity(SmartNotificationActionActivity smartNotificationActionActivity) {
        SmartNotificationActionActivity_MembersInjector.injectApi(smartNotificationActionActivity, createSmartpushApi());
    }

    /**
     * Holds the four modules that LibDaggerWrapper assigns directly to these package-private
     * fields before passing them to the component constructor. The private constructor leaves
     * newBuilder() as the only way to get one.
     */
    public static final class Builder {
        SmartpushContextModule smartpushContextModule;

        GsonModule gsonModule;

        SharedPreferencesModule sharedPreferencesModule;

        NetworkModule networkModule;

        private Builder() {
        }
    }

}
