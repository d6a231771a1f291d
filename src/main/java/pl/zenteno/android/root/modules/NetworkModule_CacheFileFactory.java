/*
 * Supplies the File holding the HTTP cache: get() pulls the Context from its provider and lets
 * NetworkModule.provideCacheFile place a fixed subdirectory under that context's cache dir. A null
 * result raises a NullPointerException. DaggerLibComponent passes the application-context
 * provider, so the path depends on the app, not on the caller.
 */
package pl.zenteno.android.root.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class NetworkModule_CacheFileFactory implements Factory<File> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private NetworkModule_CacheFileFactory(
      NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return Preconditions.checkNotNull(
        module.provideCacheFile(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_CacheFileFactory create(
      NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_CacheFileFactory(module, contextProvider);
  }
}
