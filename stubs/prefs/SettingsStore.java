// Stand-in for the Tray library's preferences (not served), under the name the app uses: typed reads and
// writes over a Storage, values kept as strings.
package prefs;

import net.grandcentrix.tray.core.ItemNotFoundException;
import net.grandcentrix.tray.core.WrongTypeException;

public class SettingsStore {
    public Storage storage;
    public int version;
    public boolean initialized;

    /** Records the version in the storage the first time the store is used. */
    public synchronized void initialize() {
        if (initialized) return;
        if (version < 1) throw new IllegalArgumentException("version must be > 0, was " + version);
        if (storage.getVersion() != version) storage.setVersion(version);
        initialized = true;
    }

    public String getString(String key) throws ItemNotFoundException {
        String value = storage.get(key);
        if (value == null) throw new ItemNotFoundException("Value for key <" + key + "> not found");
        return value;
    }

    /** A null value can't be read as the given type. */
    public static void checkType(String value, Class<?> type, String key) {
        if (value == null) {
            throw new WrongTypeException("The value for key <" + key + "> is null and can't be read as " + type.getSimpleName());
        }
    }

    public int getInt(String key, int defaultValue) {
        String value = storage.get(key);
        if (value == null) return defaultValue;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new WrongTypeException(e);
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = storage.get(key);
        if (value == null) return defaultValue;
        if (!"true".equals(value) && !"false".equals(value)) {
            throw new WrongTypeException("The value for key <" + key + "> is not a boolean: " + value);
        }
        return Boolean.parseBoolean(value);
    }

    public void put(long value, String key) {
        storage.put(key, String.valueOf(value));
    }

    public void putInt(int value, String key) {
        storage.put(key, String.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        storage.put(key, String.valueOf(value));
    }

    /** Whether a storage is attached, so that values can be written. */
    public boolean isEnabled() {
        return storage != null;
    }

    public void putString(String value, String key) {
        storage.put(key, value);
    }
}
