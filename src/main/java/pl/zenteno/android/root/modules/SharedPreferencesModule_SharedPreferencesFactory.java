/*
 * Supplies SharedPreferences: get() pulls the Context from its provider and passes it to
 * SharedPreferencesModule.provideSharedPreferences, throwing a NullPointerException on null.
 * DaggerLibComponent feeds it the same memoized application-context provider the cache file uses
 * and memoizes this factory too, so all injected classes and SmartpushApi share one instance.
 */
package pl.zenteno.android.root.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  private final Provider<Context> contextProvider;

  private SharedPreferencesModule_SharedPreferencesFactory(
      SharedPreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SharedPreferencesModule_SharedPreferencesFactory create(
      SharedPreferencesModule module,
      Provider<Context> contextProvider) {
    return new SharedPreferencesModule_SharedPreferencesFactory(module, contextProvider);
  }
}
