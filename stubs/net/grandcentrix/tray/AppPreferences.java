// Stand-in for the Tray library's AppPreferences (not served): the app's module of preferences
// shared by its processes, read and written through SettingsStore over a ProviderStorage, as
// CzateriaApplication opens it. Only the members the app calls, under the short names it calls.
package net.grandcentrix.tray;

import android.content.Context;

import prefs.SettingsStore;
import store.ProviderStorage;
import prefs.Storage;

public class AppPreferences extends SettingsStore {

    public AppPreferences(Context context) {
        storage = new ProviderStorage(context, context.getPackageName(), Storage.Type.USER);
        version = 1;
        initialize();
    }

    /** The stored text, or null when the key was never written. */
    public String a(String key) {
        return storage.get(key);
    }

    public int a(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public boolean a(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public long a(String key, long defaultValue) {
        String value = storage.get(key);
        if (value == null) return defaultValue;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new net.grandcentrix.tray.core.WrongTypeException(e);
        }
    }

    public void b(String key, int value) {
        putInt(value, key);
    }

    public void b(String key, boolean value) {
        putBoolean(key, value);
    }

    public void b(String key, long value) {
        put(value, key);
    }
}
