/*
 * Supplies Gson: each get() builds a default instance through the static GsonModule.createGson and
 * throws a NullPointerException if it is null. DaggerLibComponent memoizes this factory, so the
 * graph shares one Gson.
 */
package pl.zenteno.android.root.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_GsonFactory implements Factory<Gson> {

    private final GsonModule module;

    private GsonModule_GsonFactory(GsonModule module)  {
        this.module = module;
    }

    @Override
    public Gson get() {
        return Preconditions.checkNotNull(
                GsonModule.createGson(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GsonModule_GsonFactory create(GsonModule module) {
        return new GsonModule_GsonFactory(module);
    }
}
