/*
 * Supplies the SmartpushApiService proxy: get() takes the Retrofit.Builder from its provider, and
 * NetworkModule.provideSmartpushApiService sets the base URL, builds Retrofit and creates the
 * service. A null result raises a NullPointerException. As the last link of the chain, its first
 * get() can also build the cache, client and builder.
 */
package pl.zenteno.android.root.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.zenteno.android.smartpush.network.SmartpushApiService;

import retrofit2.Retrofit;

public final class NetworkModule_SmartpushApiServiceFactory implements Factory<SmartpushApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private NetworkModule_SmartpushApiServiceFactory(
      NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public SmartpushApiService get() {
    return Preconditions.checkNotNull(
        module.provideSmartpushApiService(retrofitBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_SmartpushApiServiceFactory create(
      NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_SmartpushApiServiceFactory(module, retrofitBuilderProvider);
  }
}
