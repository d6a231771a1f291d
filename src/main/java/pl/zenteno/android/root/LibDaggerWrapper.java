/*
 * Lazily builds one DaggerLibComponent and keeps it in a static field, so every caller in the
 * process shares the same component and therefore the same HTTP client, Gson and
 * SharedPreferences.
 */
package pl.zenteno.android.root;

import android.content.Context;

import dagger.internal.Preconditions;

import pl.zenteno.android.root.modules.GsonModule;
import pl.zenteno.android.root.modules.NetworkModule;
import pl.zenteno.android.root.modules.SharedPreferencesModule;
import pl.zenteno.android.root.modules.SmartpushContextModule;

public class LibDaggerWrapper {
    private static LibComponent component;

    public static LibComponent getComponent(Context context) {
        if (component == null) {
            // Only the application context is stored, so the static component does not hold on to
            // the caller's activity or service. On later calls the context argument is ignored.
            Context applicationContext = context.getApplicationContext();
            DaggerLibComponent.Builder builder = DaggerLibComponent.newBuilder();
            builder.smartpushContextModule = Preconditions.checkNotNull(new SmartpushContextModule(applicationContext));
            builder.gsonModule = Preconditions.checkNotNull(new GsonModule());
            builder.networkModule = Preconditions.checkNotNull(new NetworkModule());
            // Throws if the context module is null. Any module still null below is given a
            // default, and this is how sharedPreferencesModule, never assigned above, gets
            // created.
            Preconditions.checkBuilderRequirement(builder.smartpushContextModule, SmartpushContextModule.class);
            if (builder.gsonModule == null) {
                builder.gsonModule = new GsonModule();
            }
            if (builder.sharedPreferencesModule == null) {
                builder.sharedPreferencesModule = new SharedPreferencesModule();
            }
            if (builder.networkModule == null) {
                builder.networkModule = new NetworkModule();
            }
            component = new DaggerLibComponent(builder.smartpushContextModule, builder.gsonModule,
                    builder.sharedPreferencesModule, builder.networkModule);
        }
        return component;
    }
}
