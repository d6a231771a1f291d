/*
 * Opens preferences under one fixed file name in private mode, so every class the component
 * injects shares the same store.
 */
package pl.zenteno.android.root.modules;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Provides Shared Preferences to lib components
 */
public class SharedPreferencesModule {
    public static SharedPreferences provideSharedPreferences(Context context) {
        return context.getSharedPreferences("pl.zenteno.android.mobiempush.APP_PREFERENCES", Context.MODE_PRIVATE);
    }
}
