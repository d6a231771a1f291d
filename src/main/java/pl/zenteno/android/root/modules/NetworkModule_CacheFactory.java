/*
 * Supplies the OkHttp Cache: get() asks the cache-file provider for the directory and passes it to
 * NetworkModule.provideCache. It throws a NullPointerException with the given message if the
 * result is null. In DaggerLibComponent both this factory and its file provider are memoized, so
 * the cache is built once.
 */
package pl.zenteno.android.root.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_CacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<File> cacheFileProvider;

  private NetworkModule_CacheFactory(
      NetworkModule module,
      Provider<File> cacheFileProvider) {
    this.module = module;
    this.cacheFileProvider = cacheFileProvider;
  }

  @Override
  public Cache get() {
    return Preconditions.checkNotNull(
        module.provideCache(cacheFileProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_CacheFactory create(
      NetworkModule module,
      Provider<File> cacheFileProvider) {
    return new NetworkModule_CacheFactory(module, cacheFileProvider);
  }
}
