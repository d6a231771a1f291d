/*
 * Holds the app's settings. Static tables built at class load map each option's display name,
 * index and stored key for room size, font scale, attention and contrast. The volatile instance
 * carries the current values, and remoteConfig persists them. The static getters and setters read
 * instance and remoteConfig without checks, so both must be assigned before use; each setter
 * writes the in-memory field and then the store under a short key. Option lists are filled in
 * index order, so a position in a names list is also its id.
 */
package app.settings2;

import android.util.SparseArray;

import location.LocationResultValue;

import logging.Logger2;

import prefs.SettingsStore;

import pl.obsalix.czateria.Constants;
import pl.obsalix.czateria.backend.PackageTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class Settings2 {

    public static volatile Settings2 instance;
    public static volatile SettingsStore remoteConfig;
    // Option tables: display names, id by name, name by id and stored key by id
    public static final ArrayList roomSizeNames = new ArrayList<>();
    public static final HashMap roomSizeIndexByName = new HashMap<>();
    public static final SparseArray<String> roomSizeNameById = new SparseArray<>();
    public static final SparseArray<String> roomSizeKeyById = new SparseArray<>();
    public static final ArrayList fontScaleNames = new ArrayList<>();
    public static final HashMap fontScaleIndexByName = new HashMap<>();
    public static final SparseArray<String> fontScaleNameById = new SparseArray<>();
    public static final SparseArray<Float> fontScaleValueById = new SparseArray<>();
    public static final SparseArray<String> fontScaleKeyById = new SparseArray<>();
    public static final ArrayList attentionNames = new ArrayList<>();
    public static final HashMap attentionIndexByName = new HashMap<>();
    public static final SparseArray<String> attentionNameById = new SparseArray<>();
    public static final SparseArray<String> attentionKeyById = new SparseArray<>();
    public static final ArrayList contrastNames = new ArrayList<>();
    public static final HashMap contrastIndexByName = new HashMap<>();
    public static final SparseArray<String> contrastKeyById;
    public int attentionLevel;
    public int goInOutMode;
    public boolean friendsInOutShown;
    public boolean unregisteredMessagesShown;
    public boolean gifsEnabled;
    public boolean colorsEnabled;
    public int fontScaleIndex;
    public long lastSynced;
    public long lastUpdated;
    /**
     * The shared location: micro-degrees, and the same in degrees.
     */
    public int latitude;
    public int longitude;
    public float latitudeDegrees;
    public float longitudeDegrees;
    public int screens;
    public int unreadCount;
    public boolean snEnabled;
    public LocationResultValue locationResult;
    public float fontScale;
    public float fontScaleBase;
    public boolean fontScaleLoaded;
    public int contrastIndex;

    static {
        SparseArray contrastNameById = new SparseArray<>();
        contrastKeyById = new SparseArray<>();
        // Room-size options match the goInOutMode values that isRoomAllowed reads: index 1 means
        // up to 100 users and 4 means always.
        addRoomSizeOption(0, "nigdy", "nigdy");
        addRoomSizeOption(1, "do 100 osób w pokoju", "do_100_os");
        addRoomSizeOption(2, "do 200 osób w pokoju", "do_200_os");
        addRoomSizeOption(3, "do 500 osób w pokoju", "do_500_os");
        addRoomSizeOption(4, "zawsze", "zawsze");
        // Font scale factors by index. getFontScale looks them up by fontScaleIndex; for example,
        // index 2 gives 1.375.
        addFontScaleOption(0, 1.0f, "normalny", "normalny");
        addFontScaleOption(1, 1.143f, "powiększony", "wiekszy");
        addFontScaleOption(2, 1.375f, "duży", "najwiek");
        addAttentionOption(0, "jasny", "jasny");
        addAttentionOption(1, "ciemny", "ciemny");
        addAttentionOption(2, "zgodny z ustawieniami systemu", "zgodny");
        // Contrast has two entries, 0 off and 1 on; isHighContrast tests for 1.
        contrastNames.add("wyłączony");
        contrastIndexByName.put("wyłączony", 0);
        contrastNameById.put(0, "wyłączony");
        contrastKeyById.put(0, "wyl");
        contrastNames.add("włączony");
        contrastIndexByName.put("włączony", 1);
        contrastNameById.put(1, "włączony");
        contrastKeyById.put(1, "wl");
    }

    /** Whether messages show their colours (stored under "sc"). */
    public static boolean isColorsEnabled() {
        return instance.colorsEnabled;
    }

    /**
     * The push package is active 12 days after the first launch ("faapu", lastUpdated) or after the
     * last APK update, whichever comes first.
     */
    public boolean hasActivePackage() {
        return PackageTimeUtils.isOlderThan(lastUpdated, Constants.twelveDaysMs)
                || PackageTimeUtils.isUpdateOlderThan(Constants.twelveDaysMs);
    }

    public static void addRoomSizeOption(int index, String name, String key) {
        roomSizeNames.add(name);
        roomSizeIndexByName.put(name, index);
        roomSizeNameById.put(index, name);
        roomSizeKeyById.put(index, key);
    }

    public static void addFontScaleOption(int index, float value, String name, String key) {
        fontScaleNames.add(name);
        fontScaleIndexByName.put(name, index);
        fontScaleNameById.put(index, name);
        fontScaleValueById.put(index, value);
        fontScaleKeyById.put(index, key);
    }

    public static void addAttentionOption(int index, String name, String key) {
        attentionNames.add(name);
        attentionIndexByName.put(name, index);
        attentionNameById.put(index, name);
        attentionKeyById.put(index, key);
    }

    public static void setAttentionLabel(int labelIndex) {
        // labelIndex is a list position, and ArrayList.get throws if it is out of range. The name
        // is then mapped back to its id. With the tables above, position and id agree (1 gives 1),
        // so the fallback of 2 is used only if the tables differ.
        String label = (String) attentionNames.get(labelIndex);

        Integer id = (Integer) attentionIndexByName.get(label);
        if (id == null) {
            Logger2.report(new Exception("Unknown id for ATML labelIndex " + labelIndex));
            id = 2;
        }

        int value = id;
        instance.attentionLevel = value;
        // Stored under "att", the key getAttentionLevel reads.
        remoteConfig.putInt(value, "att");
    }

    public static void setContrastLabel(int labelIndex) {
        String label = (String) contrastNames.get(labelIndex);

        Integer id = (Integer) contrastIndexByName.get(label);
        // Same lookup as setAttentionLabel, falling back to 0 when the name has no id.
        if (id == null) {
            Logger2.report(new Exception("Unknown id contrast for labelIndex " + labelIndex));
            id = 0;
        }

        int value = id;
        instance.contrastIndex = value;
        remoteConfig.putInt(value, "contrast");
    }

    /**
     * Whether a room of that many users shows who goes in and out ("sugigo", goInOutMode): 0 never,
     * 1 up to 100, 2 up to 200, 3 up to 500 users, 4 always.
     */
    public static boolean isRoomAllowed(int usersCount) {
        // For example, mode 2 with 150 users gives true and with 250 gives false. Any mode outside
        // 0-3, negative ones included, falls to the default and returns true.
        switch (instance.goInOutMode) {
            case 0:
                return false;
            case 1:
                return usersCount <= 100;
            case 2:
                return usersCount <= 200;
            case 3:
                return usersCount <= 500;
            default:
                return true;
        }
    }

    public static boolean isHighContrast() {
        return instance.contrastIndex == 1;
    }

    public static int getAttentionLevel(boolean asBackground) {
        // true returns the in-memory level; false reads the stored "att", which defaults to 2 when
        // nothing is stored.
        return asBackground ? instance.attentionLevel : remoteConfig.getInt("att", 2);
    }

    public static boolean getSnpmnFlag() {
        // Reads the stored "snpmn" flag, which is true when absent.
        return remoteConfig.getBoolean("snpmn", true);
    }

    public static float getFontScale() {
        // SparseArray.get returns null for an index outside 0-2, so fontScaleIndex must stay in
        // that range.
        return fontScaleValueById.get(instance.fontScaleIndex).floatValue();
    }

    public static void setSnEnabled(boolean enabled) {
        // Updates memory first, then the store under "sn".
        instance.snEnabled = enabled;
        remoteConfig.putBoolean("sn", enabled);
    }

}
