/*
 * Keeps app settings in static lookup tables plus one cached instance whose fields mirror values
 * held by a Tray AppPreferences object. init must run first: it assigns preferences and then
 * builds the instance, whose constructor fills each cached field through preferences.a using the
 * same keys and defaults the getters use. Setters update the cached field and then pass the same
 * key and value to preferences.b. Some getters take useCache to choose between the field and a
 * fresh preferences.a call. Room-size and font-size choices are held as ids and mapped to labels,
 * descriptions and scales through the tables built in the static block.
 */
package pl.obsalix.czateria.backend.preferences;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.grandcentrix.tray.AppPreferences;

import pl.obsalix.czateria.util.location.LocationGetter;

import timber.log.Timber;

/**
 * This class allows reading and writing preferences to {@link net.grandcentrix.tray.AppPreferences}, as well as
 * caching them in memory.
 */
public class MultiProcessAppPreferences {
    /**
     * Null until init runs, so every accessor that touches instance throws NullPointerException
     * before then.
     */
    private static volatile MultiProcessAppPreferences instance;

    /**
     * Must be assigned before the constructor runs, because the constructor reads every cached
     * value through it.
     */
    private static volatile AppPreferences preferences;

    private static final String latKey = "lat";
    private static final String lonKey = "lon";
    private static final String serverNotifiedKey = "sn";

    private static final String labelIndexKey = "sugigo";
    private static final String soundsEnabledKey = "sfiom";
    private static final String vibrationEnabledKey = "suum";
    private static final String notificationsEnabledKey = "sg";
    private static final String flag4EnabledKey = "sc";
    private static final String fontSizeIndexKey = "mfsm";

    private static final String spinEnabledKey = "spin";
    private static final String snpEnabledKey = "snpmn";
    private static final String ensEnabledKey = "ens";
    private static final String envEnabledKey = "env";
    private static final String imo18EnabledKey = "imo18";

    private static final String firstLaunchKey = "faai";
    private static final String lastPuKey = "faapu";

    /**
     * A label's position in this list is the labelIndex the setters take. The map and the sparse
     * arrays translate between label, id and description.
     */
    private static final List<String> roomSizeLabels = new ArrayList<>();
    private static final Map<String, Integer> roomSizeIndexByLabel = new HashMap<>();
    private static final SparseArray<String> roomSizeLabelsById = new SparseArray<>();
    private static final SparseArray<String> roomSizeDescriptionsById = new SparseArray<>();

    /**
     * Same layout as the room-size tables, with a scale factor in place of a description.
     */
    private static final List<String> fontSizeLabels = new ArrayList<>();
    private static final Map<String, Integer> fontSizeIndexByLabel = new HashMap<>();
    private static final SparseArray<String> fontSizeLabelsById = new SparseArray<>();
    private static final SparseArray<Float> fontSizeScalesById = new SparseArray<>();

    static {
        // Ids equal list positions here and are the values isRoomAllowed switches on, so
        // renumbering these entries changes which rooms are allowed.
        addRoomSizeLabel(0, "nigdy", "nigdy");
        addRoomSizeLabel(1, "do 100 osób w pokoju", "do_100_os");
        addRoomSizeLabel(2, "do 200 osób w pokoju", "do_200_os");
        addRoomSizeLabel(3, "do 500 osób w pokoju", "do_500_os");
        addRoomSizeLabel(4, "zawsze", "zawsze");

        // Id 1 (scale 1.0) is both the constructor default and the setter fallback.
        addFontSizeLabel(0, 0.8f, "pomniejszony");
        addFontSizeLabel(1, 1.0f, "normalny");
        addFontSizeLabel(2, 1.3f, "powiększony");
    }

    /**
     * Fills all four room-size tables for one entry. A repeated label would add a second list
     * entry but overwrite the earlier map value.
     */
    private static void addRoomSizeLabel(int id, String label, String description) {
        roomSizeLabels.add(label);
        roomSizeIndexByLabel.put(label, id);
        roomSizeLabelsById.put(id, label);
        roomSizeDescriptionsById.put(id, description);
    }

    private static void addFontSizeLabel(int id, float scale, String label) {
        fontSizeLabels.add(label);
        fontSizeIndexByLabel.put(label, id);
        fontSizeLabelsById.put(id, label);
        fontSizeScalesById.put(id, scale);
    }

    /**
     * These hold ids rather than list positions, although the static block makes the two equal.
     */
    private int roomSizeIndex;
    private int fontSizeIndex;

    private boolean soundsEnabled;
    private boolean vibrationEnabled;
    private boolean notificationsEnabled;
    private boolean flag4Enabled;
    private boolean spinEnabled;
    private boolean snpEnabled;
    private boolean ensEnabled;
    private boolean envEnabled;
    private boolean imo18Enabled;

    /**
     * Raw ints as passed to setLat/setLon. latitude and longitude hold the same values decoded by
     * LocationGetter.decodeCoordinate and narrowed to float.
     */
    private int lonStored;
    private int latStored;
    private float latitude;
    private float longitude;
    private boolean serverNotified;

    private long firstLaunchTime;
    private long lastPuTime;

    /**
     * Runs only from init. Each default passed here matches the default used by the matching
     * uncached getter.
     */
    private MultiProcessAppPreferences() {
        this.roomSizeIndex = preferences.a(labelIndexKey, 0);
        this.soundsEnabled = preferences.a(soundsEnabledKey, true);
        this.vibrationEnabled = preferences.a(vibrationEnabledKey, true);
        this.notificationsEnabled = preferences.a(notificationsEnabledKey, true);
        this.flag4Enabled = preferences.a(flag4EnabledKey, true);
        this.fontSizeIndex = preferences.a(fontSizeIndexKey, 1);
        this.spinEnabled = preferences.a(spinEnabledKey, true);
        this.snpEnabled = preferences.a(snpEnabledKey, true);
        this.ensEnabled = preferences.a(ensEnabledKey, true);
        this.envEnabled = preferences.a(envEnabledKey, true);
        this.imo18Enabled = preferences.a(imo18EnabledKey, false);

        // The value obtained with the current time as its default is passed straight back to
        // preferences.b under the same key.
        this.firstLaunchTime = preferences.a(firstLaunchKey, System.currentTimeMillis());
        preferences.b(firstLaunchKey, firstLaunchTime);

        this.lastPuTime = preferences.a(lastPuKey, System.currentTimeMillis());
        preferences.b(lastPuKey, lastPuTime);

        // A raw value of 0 is what hasLocation treats as no location.
        this.latStored = preferences.a(latKey, 0);
        latitude = (float) LocationGetter.decodeCoordinate(latStored);

        this.lonStored = preferences.a(lonKey, 0);
        longitude = (float) LocationGetter.decodeCoordinate(lonStored);

        this.serverNotified = preferences.a(serverNotifiedKey, false);
    }

    /**
     * Replaces both statics on every call, so calling it again rebuilds the cache from preferences
     * and discards any in-memory values.
     */
    public static void init(Context context) {
        preferences = new AppPreferences(context);
        instance = new MultiProcessAppPreferences();
    }

    /**
     * Returns a new array on each call, in the order of the static block.
     */
    public static String[] getRoomSizeLabels() {
        return roomSizeLabels.toArray(new String[roomSizeLabels.size()]);
    }

    public static String[] getFontSizeLabels() {
        return fontSizeLabels.toArray(new String[fontSizeLabels.size()]);
    }

    /**
     * labelIndex is a position in roomSizeLabels, and a value outside 0..4 makes ArrayList.get
     * throw IndexOutOfBoundsException. Example: 2 gives "do 200 osób w pokoju" and id 2, so
     * afterwards isRoomAllowed(150) is true and isRoomAllowed(250) is false.
     */
    public static void setRoomSizeIndex(int labelIndex) {
        String label = roomSizeLabels.get(labelIndex);
        Integer id = roomSizeIndexByLabel.get(label);

        // Falls back to id 4, which isRoomAllowed treats as allowing any size, and logs the
        // exception through Timber at debug level.
        if (id == null) {
            Timber.d(new Exception("Unknown id for labelIndex " + labelIndex));
            id = 4;
        }
        instance.roomSizeIndex = id;
        preferences.b(labelIndexKey, id);
    }

    public static void setFontSizeIndex(int labelIndex) {
        String label = fontSizeLabels.get(labelIndex);
        Integer id = fontSizeIndexByLabel.get(label);

        // Falls back to id 1, the constructor's default scale of 1.0.
        if (id == null) {
            Timber.d(new Exception("Unknown id for labelIndex " + labelIndex));
            id = 1;
        }
        instance.fontSizeIndex = id;
        preferences.b(fontSizeIndexKey, id);
    }

    public static String getRoomSizeLabel() {
        // SparseArray.get returns null for an id that is not in the table, such as a stored value
        // outside 0..4.
        return roomSizeLabelsById.get(instance.roomSizeIndex);
    }

    public static String getRoomSizeDescription() {
        return roomSizeDescriptionsById.get(instance.roomSizeIndex);
    }

    public static String getFontSizeLabel() {
        return fontSizeLabelsById.get(instance.fontSizeIndex);
    }

    /**
     * Maps the id to its label and back, giving the same id. If the label is null, the map returns
     * null and unboxing throws NullPointerException.
     */
    public static int getRoomSizeIndex() {
        return roomSizeIndexByLabel.get(getRoomSizeLabel());
    }

    /**
     * Same round trip as getRoomSizeIndex, with the id widened to float.
     */
    public static float getFontSizeIndex() {
        return fontSizeIndexByLabel.get(getFontSizeLabel());
    }

    /**
     * Unboxes the Float, so an id outside 0..2 gives null and then a NullPointerException.
     */
    public static float getFontSizeScale() {
        return fontSizeScalesById.get(instance.fontSizeIndex);
    }

    /**
     * With useCache true, returns the field set by the constructor or a setter. With false, calls
     * preferences.a again with the constructor's default and leaves the field unchanged.
     */
    public static boolean isSoundsEnabled(boolean useCache) {
        if (useCache) {
            return instance.soundsEnabled;
        } else {
            return preferences.a(soundsEnabledKey, true);
        }
    }

    public static boolean isVibrationEnabled(boolean useCache) {
        if (useCache) {
            return instance.vibrationEnabled;
        } else {
            return preferences.a(vibrationEnabledKey, true);
        }
    }

    public static boolean isNotificationsEnabled(boolean useCache) {
        if (useCache) {
            return instance.notificationsEnabled;
        } else {
            return preferences.a(notificationsEnabledKey, true);
        }
    }

    public static boolean isFlag4Enabled(boolean useCache) {
        if (useCache) {
            return instance.flag4Enabled;
        } else {
            return preferences.a(flag4EnabledKey, true);
        }
    }

    /**
     * Unlike the four methods above, this one and the next four always go to preferences.a. The
     * fields their setters write are never read in this class.
     */
    public static boolean isSpinEnabled() {
        return preferences.a(spinEnabledKey, true);
    }

    public static boolean isSnpEnabled() {
        return preferences.a(snpEnabledKey, true);
    }

    public static boolean isEnsEnabled() {
        return preferences.a(ensEnabledKey, true);
    }

    public static boolean isEnvEnabled() {
        return preferences.a(envEnabledKey, true);
    }

    public static boolean isImo18Enabled() {
        return preferences.a(imo18EnabledKey, false);
    }

    public static long getFirstLaunchTime() {
        return instance.firstLaunchTime;
    }

    public static long getLastPuTime() {
        return instance.lastPuTime;
    }

    /**
     * Passes the cached raw value as the default, so the cached value stands in whenever
     * preferences.a returns its default.
     */
    public static int getLonStored() {
        return preferences.a(lonKey, instance.lonStored);
    }

    public static double getLongitude() {
        return instance.longitude;
    }

    public static int getLatStored() {
        return preferences.a(latKey, instance.latStored);
    }

    public static double getLatitude() {
        return instance.latitude;
    }

    /**
     * If either raw value is 0, this reports no location.
     */
    public static boolean hasLocation() {
        return getLatStored() != 0 && getLonStored() != 0;
    }

    public static boolean isServerNotified() {
        return instance.serverNotified;
    }

    public static void setSoundsEnabled(boolean soundsEnabled) {
        instance.soundsEnabled = soundsEnabled;
        preferences.b(soundsEnabledKey, soundsEnabled);
    }

    public static void setVibrationEnabled(boolean vibrationEnabled) {
        instance.vibrationEnabled = vibrationEnabled;
        preferences.b(vibrationEnabledKey, vibrationEnabled);
    }

    public static void setNotificationsEnabled(boolean notificationsEnabled) {
        instance.notificationsEnabled = notificationsEnabled;
        preferences.b(notificationsEnabledKey, notificationsEnabled);
    }

    public static void setFlag4Enabled(boolean flag4Enabled) {
        instance.flag4Enabled = flag4Enabled;
        preferences.b(flag4EnabledKey, flag4Enabled);
    }

    public static void setSpinEnabled(boolean spinEnabled) {
        instance.spinEnabled = spinEnabled;
        preferences.b(spinEnabledKey, spinEnabled);
    }

    public static void setSnpEnabled(boolean snpEnabled) {
        instance.snpEnabled = snpEnabled;
        preferences.b(snpEnabledKey, snpEnabled);
    }

    public static void setEnsEnabled(boolean ensEnabled) {
        instance.ensEnabled = ensEnabled;
        preferences.b(ensEnabledKey, ensEnabled);
    }

    public static void setEnvEnabled(boolean envEnabled) {
        instance.envEnabled = envEnabled;
        preferences.b(envEnabledKey, envEnabled);
    }

    public static void setImo18Enabled(boolean imo18Enabled) {
        instance.imo18Enabled = imo18Enabled;
        preferences.b(imo18EnabledKey, imo18Enabled);
    }

    /**
     * Calls preferences.a with the key alone and tests for null, unlike isImo18Enabled, which
     * supplies false as a default.
     */
    public static boolean hasImo18Stored() {
        return preferences.a(imo18EnabledKey) != null;
    }

    /**
     * Keeps the raw value and the decoded longitude in step. getLongitude never re-reads, so
     * reloadLongitude is the only other path that refreshes the decoded value.
     */
    public static void setLon(int lon) {
        instance.lonStored = lon;
        preferences.b(lonKey, lon);
        instance.longitude = (float) LocationGetter.decodeCoordinate(lon);
    }

    /**
     * re-read from storage
     */
    public static void reloadLongitude() {
        // getLonStored passes the current cached value as its default, so if the call returns that
        // default, the cached value is kept.
        instance.lonStored = getLonStored();
        instance.longitude = (float) LocationGetter.decodeCoordinate(instance.lonStored);
    }

    /**
     * Mirrors setLon for latitude. The raw value and the decoded float are always updated
     * together.
     */
    public static void setLat(int lat) {
        instance.latStored = lat;
        preferences.b(latKey, lat);
        instance.latitude = (float) LocationGetter.decodeCoordinate(lat);
    }

    /**
     * re-read from storage
     */
    public static void reloadLatitude() {
        // Same refresh as reloadLongitude, using getLatStored with the cached raw latitude as its
        // default.
        instance.latStored = getLatStored();
        instance.latitude = (float) LocationGetter.decodeCoordinate(instance.latStored);
    }

    public static void setServerNotified(boolean serverNotified) {
        instance.serverNotified = serverNotified;
        preferences.b(serverNotifiedKey, serverNotified);
    }

    /**
     * Decides from the cached id alone. Example: with id 3, 420 occupants returns true and 501
     * returns false. Id 0 rejects every count, and any id above 3, including the fallback 4,
     * accepts all.
     */
    public static boolean isRoomAllowed(int newRoomOccupans) {
        switch (instance.roomSizeIndex) {
            case 0:
                return false;
            case 1:
                return newRoomOccupans <= 100;
            case 2:
                return newRoomOccupans <= 200;
            case 3:
                return newRoomOccupans <= 500;
            default:
                return true;
        }
    }
}
