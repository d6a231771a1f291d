/*
 * Supplies the Context by reading the module's field on each get() and throwing a
 * NullPointerException if it is null. A module built with a null context therefore fails at first
 * use rather than at construction.
 */
package pl.zenteno.android.root.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SmartpushContextModule_ProvideContextFactory implements Factory<Context> {
  private final SmartpushContextModule module;

  private SmartpushContextModule_ProvideContextFactory(SmartpushContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.context, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SmartpushContextModule_ProvideContextFactory create(SmartpushContextModule module) {
    return new SmartpushContextModule_ProvideContextFactory(module);
  }
}
