/*
 * Supplies the Retrofit.Builder: get() obtains the OkHttpClient and then Gson from their providers
 * and lets NetworkModule.provideRetrofitBuilder configure a new builder with them. A null result
 * raises a NullPointerException.
 */
package pl.zenteno.android.root.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private NetworkModule_RetrofitBuilderFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // The returned builder is unfinished and mutable. NetworkModule_SmartpushApiServiceFactory
    // sets the base URL on it, and with DoubleCheck in front every consumer receives that same
    // builder object.
    return Preconditions.checkNotNull(
        module.provideRetrofitBuilder(okHttpClientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_RetrofitBuilderFactory create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_RetrofitBuilderFactory(module, okHttpClientProvider, gsonProvider);
  }
}
