/*
 * Static setters that write the injected Gson and SharedPreferences straight into MainActivity's
 * fields, which is why those fields are package-private rather than private.
 */
package pl.zenteno.android.main;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class MainActivity_MembersInjector {

    public static void injectPreferences(MainActivity instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectGson(MainActivity instance, Gson gson) {
        instance.gson = gson;
    }
}
