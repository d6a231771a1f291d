// Stand-in for the Tray library (not served), under the name the app uses: a string key/value store of one
// module, with the version number the store was last opened with.
package prefs;

public abstract class Storage {

    public enum Type { UNDEFINED, USER, DEVICE }

    public final String module;
    public final Type type;

    protected Storage(String module, Type type) {
        this.module = module;
        this.type = type;
    }

    /** The stored value, or null when the key has none. */
    public abstract String get(String key);

    /** Stores the value; null removes the key. */
    public abstract void put(String key, String value);

    public abstract int getVersion();

    public abstract void setVersion(int version);
}
