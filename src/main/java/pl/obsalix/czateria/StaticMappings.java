/*
 * Holds the app's fixed lookup tables: text colours, emoticons, fonts, GIF category icons and
 * names, attachment image ids and private-message strings. Static initializer blocks fill all of
 * them when the class loads, except fonts, which need a Context and are registered by initialize.
 * Each register helper writes one entry into an id or code map and, depending on its flags, into
 * one or more ordered lists that the getters hand out directly. initialize must run before any
 * method that reads the stored context (getTypeface, getResourceColor, getPrivateMessage), and
 * getFont and getFonts see nothing until it has run.
 */
package pl.obsalix.czateria;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.chat.bridge.AppUtils;
import pl.obsalix.czateria.backend.api.pojo.GifCategory;
import pl.obsalix.czateria.util.drawable.LocalResource;
import pl.obsalix.czateria.util.drawable.ScalableLocalResource;

import timber.log.Timber;

public class StaticMappings {

    /**
     * Equality and hashCode use only id, so two Color objects with the same id are equal even if
     * their names or values differ.
     */
    public static class Color {
        public final int id;
        public final String name;
        /** This is opaque RGB value in format: AARRGGBB */
        public final int value;

        public Color(int id, String name, int value) {
            this.id = id;
            this.name = name;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Color color = (Color) o;
            return id == color.id;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id);
        }

        @Override
        public String toString() {
            return "Color{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * Equality and hashCode use only the scalable resource, not id or code; registerEmotion relies
     * on this to decide whether an emotion is already in the display list.
     */
    public static class Emotion {
        public final int id;
        public final String code;
        public final ScalableLocalResource resource;

        private Emotion(int id, String code, ScalableLocalResource resource) {
            this.id = id;
            this.code = code;
            this.resource = resource;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Emotion emotion = (Emotion) o;
            return Objects.equals(resource, emotion.resource);
        }

        @Override
        public int hashCode() {
            return Objects.hash(resource);
        }
    }

    /**
     * Equality and hashCode use only the typeface, so id and name play no part in comparisons.
     */
    public static class Font {

        public final int id;
        public final Typeface typeface;
        public final String name;

        private Font(int id, Typeface typeface, String name) {
            this.id = id;
            this.typeface = typeface;
            this.name = name;
        }

        public enum Style {
            BOLD,
            ITALIC,
            UNDERLINE;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Font font = (Font) o;
            return Objects.equals(typeface, font.typeface);
        }

        @Override
        public int hashCode() {
            return Objects.hash(typeface);
        }
    }

    /**
     * Set only by initialize and read by getTypeface, getResourceColor, getPrivateMessage and the
     * font registration; before initialize those three methods would dereference null.
     */
    private static Context context;

    private static final SparseArray<Color> colorsById = new SparseArray<>();
    /**
     * colors and otherColors receive every registered colour in the same order but are separate
     * list objects.
     */
    private static final List<Color> colors = new ArrayList<>();
    private static final List<Color> selectableColors  = new ArrayList<>();
    private static final List<Color> secondaryColors  = new ArrayList<>();
    private static final List<Color> otherColors  = new ArrayList<>();
    /**
     * Computed once at class load; parseColor on a six-digit string yields a fully opaque value.
     */
    public static final int defaultBackgroundColor = android.graphics.Color.parseColor("#252525");

    static {
        // Ids run 0 to 11 with no gaps; getColor depends on this because it bounds ids by the map
        // size.
        registerColor(0, "#000000", "CZARNY", true, true);
        registerColor(1, "#0099ff", "JASNONIEBIESKI", true, true);
        registerColor(2, "#000099", "GRANATOWY", true, true);
        registerColor(3, "#ff00ff", "RÓŻOWY", true, true);
        registerColor(4, "#666666", "SZARY", true, true);
        registerColor(5, "#00CC33", "JASNOZIELONY", true, true);
        registerColor(6, "#009933", "ZIELONY", true, true);
        registerColor(7, "#ff9900", "J.POMARAŃCZOWY", true, true);
        registerColor(8, "#ff6600", "POMARAŃCZOWY", true, true);
        registerColor(9, "#990000", "BRĄZOWY", true, true);
        registerColor(10, "#0000ff", "NIEBIESKI", false, true);
        registerColor(11, "#ff0000", "CZERWONY", false, false);
    }

    /**
     * isStandard puts the colour in selectableColors and isSelectable puts it in secondaryColors,
     * while colors and otherColors take every colour. With the table above that gives 10
     * selectable (ids 0 to 9), 11 secondary (ids 0 to 10) and 12 in each full list.
     */
    private static void registerColor(int id, String valueString, String name, boolean isStandard, boolean isSelectable) {
        Color color = new Color(id, name, android.graphics.Color.parseColor(valueString));
        colorsById.put(id, color);
        colors.add(color);
        if (isStandard)
            selectableColors.add(color);
        if (isSelectable)
            secondaryColors.add(color);
        otherColors.add(color);
    }

    /**
     * Any id outside 0 to size minus 1 falls back to colour 0; for example id 12 or id -1 both
     * return the entry registered with id 0. The size check is only a valid range test while ids
     * stay contiguous from zero.
     */
    public static Color getColor(int id) {
        if (id < 0 || id >= colorsById.size())
            return colorsById.get(0);
        return colorsById.get(id);
    }

    /**
     * Resolves the font resource on every call through the stored context, so initialize must have
     * run first.
     */
    public static Typeface getTypeface(int resId) {
        return ResourcesCompat.getFont(context, resId);
    }

    public static int getResourceColor(int resId) {
        return ResourcesCompat.getColor(context.getResources(), resId, null);
    }

    /**
     * Returns the internal mutable list, so a caller that edits it changes what every other caller
     * sees.
     */
    public static List<Color> getColors() {
        return colors;
    }

    /**
     * Parameter 1 and any unlisted value give the 10 selectable colours, 2 gives the 11 secondary
     * colours, and 3 or 4 give all 12. For example getColorsFor(0) returns the same list as
     * getColorsFor(1).
     */
    public static List<Color> getColorsFor(int colorParam) {
        switch (colorParam) {
        case 1:
            return selectableColors;

        case 2:
            return secondaryColors;

        case 3:
        case 4:
            return otherColors;

        default:
            return selectableColors;
        }
    }

    private static final SparseArray<Font> fontsById = new SparseArray<>();
    private static final List<Font> fonts = new ArrayList<>();

    /**
     * Later registration with an existing id replaces the map entry but still appends to the list,
     * so the list can hold more entries than the map.
     */
    private static void registerFont(Font font) {
        fontsById.put(font.id, font);
        fonts.add(font);
    }

    /**
     * Returns null for an unregistered id, and for every id until initialize has registered the
     * fonts.
     */
    public static Font getFont(int fontId) {
        return fontsById.get(fontId);
    }

    public static List<Font> getFonts() {
        return fonts;
    }

    /**
     * Every call updates both lookup maps, replacing any earlier entry with the same id or code.
     * The ordered list is only touched when addList is true and no listed emotion is equal under
     * Emotion.equals, meaning one with an equal resource.
     */
    private static void registerEmotion(String code, float sizeRatio, LocalResource localResource, int id, boolean addList) {
        ScalableLocalResource scalableResource = ScalableLocalResource.of(sizeRatio, localResource);
        Emotion emotion = new Emotion(id, code, scalableResource);
        emotionsById.put(id, emotion);
        emotionsByCode.put(code, emotion);
        if (addList && !emotions.contains(emotion))
            emotions.add(emotion);
    }

    /**
     * Declared above the emotion static block that fills them; moving them below it would make
     * registerEmotion hit null collections during class loading.
     */
    private static final SparseArray<Emotion> emotionsById = new SparseArray<>();
    private static final HashMap<String, Emotion> emotionsByCode = new HashMap<>();

    /**
     * Looks up by the numeric id only; an id with no entry gives null.
     */
    public static Emotion getEmotion(int id) {
        return emotionsById.get(id, null);
    }

    private static final List<Emotion> emotions = new ArrayList<>();

    static {
        registerEmotion(":]", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_lol_teeth), 0, true);
        registerEmotion(":-]", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_lol_teeth), 1, true);
        registerEmotion(":)", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_smile), 2, true);
        registerEmotion(":-)", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_smile), 3, true);
        registerEmotion(":(", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_sad1), 4, true);
        registerEmotion(":-(", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_sad_and_sorry), 5, true);
        registerEmotion(":o", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_shock_and_disbelief), 6, true);
        registerEmotion(":-o", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_shock_and_disbelief), 7, true);
        registerEmotion(":-?", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_sad_and_sorry), 8, true);
        registerEmotion(":-/", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_sad_and_sorry), 9, true);
        registerEmotion("8)", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_cool), 10, true);
        registerEmotion("8-)", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_cool), 11, true);
        registerEmotion(":-D", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_lol_and_crying), 12, true);
        registerEmotion(":D", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_lol_and_crying), 13, true);
        registerEmotion(":x", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_silent), 14, true);
        registerEmotion(":-x", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_silent), 15, true);
        registerEmotion(":P", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_tongue), 16, true);
        registerEmotion(":-P", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_tongue), 17, true);
        registerEmotion(":'-(", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_crying), 18, true);
        registerEmotion(":'(", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_crying), 19, true);
        registerEmotion(">:-[", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_evil), 20, true);
        registerEmotion(">:[", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_evil), 21, true);
        registerEmotion(":roll:", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_think), 22, true);
        registerEmotion(";)", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_blink), 23, true);
        registerEmotion(";-)", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_blink), 24, true);
        registerEmotion(":-*", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_in_love), 25, true);
        registerEmotion(":*", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_kiss), 26, true);
        registerEmotion("o:-)", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_happy), 27, true);
        registerEmotion("];-)", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_blink), 28, true);
        registerEmotion(":>", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_shy), 29, true);
        registerEmotion(":-|", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_confused), 30, true);
        registerEmotion(":|", 0.1f, LocalResource.fromResId(R.drawable.ic_emo_confused), 31, true);
        // Registered with addList false, so this entry is reachable through getEmotion(32) and the
        // code map but never appears in getEmotions; it is also the only asset-based entry and
        // uses a size ratio of 2.5 against 0.1 for the rest.
        registerEmotion(":HIDE:", 2.5f, LocalResource.fromAsset("gifs/hidde_word.gif"), 32, false);
    }

    /**
     * Returns the internal list used for display order, not a copy.
     */
    public static List<Emotion> getEmotions() {
        return emotions;
    }

    /**
     * Both maps are filled by the same helper with the same keys, so a key is either in both or in
     * neither.
     */
    private static final HashMap<String, LocalResource> gifResourcesByKey = new HashMap<>();
    private static final HashMap<String, String> gifNamesByKey = new HashMap<>();

    static {
        // Keys are strings and are inserted in the order shown, but a HashMap keeps no order, so
        // nothing here defines the order categories appear in.
        registerGifCategory("1", LocalResource.fromResId(R.drawable.ic_faces_gif_category), "usmiech1");
        registerGifCategory("10", LocalResource.fromResId(R.drawable.ic_funny_gif_category), "usmiech2");
        registerGifCategory("11", LocalResource.fromResId(R.drawable.ic_cities_gif_category), "mapa");
        registerGifCategory("12", LocalResource.fromResId(R.drawable.ic_plants_gif_category), "lisc");
        registerGifCategory("3", LocalResource.fromResId(R.drawable.ic_christmas_gif_category), "znak");
        registerGifCategory("4", LocalResource.fromResId(R.drawable.ic_nicks_gif_category), "ludek");
        registerGifCategory("5", LocalResource.fromResId(R.drawable.ic_food_gif_category), "truskawka");
        registerGifCategory("6", LocalResource.fromResId(R.drawable.ic_welcome_goodbye_gif_category), "reka");
        registerGifCategory("7", LocalResource.fromResId(R.drawable.ic_sensitiveness_gif_category), "serce");
        registerGifCategory("8", LocalResource.fromResId(R.drawable.ic_animals_gif_category), "lapki");
        registerGifCategory("9", LocalResource.fromResId(R.drawable.ic_fairytale_gif_category), "rozdzka");
        registerGifCategory("13", LocalResource.fromResId(R.drawable.ic_others_gif_category), "kropki");
        registerGifCategory(GifCategory.LAST_USED.id, LocalResource.fromResId(R.drawable.ic_last_used_gif_category), "ostatnie");
    }

    private static void registerGifCategory(String key, LocalResource localResource, String name) {
        gifResourcesByKey.put(key, localResource);
        gifNamesByKey.put(key, name);
    }

    /**
     * Returns null for a key that was never registered.
     */
    public static LocalResource getGifResource(String key) {
        return gifResourcesByKey.get(key);
    }

    public static String getGifName(String key) {
        return gifNamesByKey.get(key);
    }

    /**
     * Exposes the live map, so edits by a caller affect every later lookup.
     */
    public static Map<String, Emotion> getEmotionsByCode() {
        return emotionsByCode;
    }

    public static final HashMap<String, String> imageIdsByCode = new HashMap<>();
    public static final List<String> defaultCodes = new ArrayList<>();
    private static final List<String> allCodes = new ArrayList<>();

    static {
        // Registered with addDefaults false, so code "0" can be resolved to an id but is not among
        // the default codes.
        registerImageId("0", "0007CY94U0F5I2T0", false);

        // Codes "1" to "36" are marked as defaults and are added in this order, so defaultCodes
        // holds 36 entries and index 0 is "1".
        registerImageId("1", "0007CY7OUHUUOVC4", true);
        registerImageId("2", "0007CY83K51QMXUH", true);
        registerImageId("3", "0007DH2IBF8WULD5", true);
        registerImageId("4", "0007CY880T6DETYC", true);
        registerImageId("5", "0007CY896GTRBDWE", true);
        registerImageId("6", "0007CY8AB4O5MPQJ", true);
        registerImageId("7", "0007CY8ETOWITNRX", true);
        registerImageId("8", "0007CY8HQ6P0VIUT", true);
        registerImageId("9", "0007CY8J91F1T56G", true);

        registerImageId("10", "0007CY8LX62SRH5A", true);
        registerImageId("11", "0007CY8M5HYD0WLA", true);
        registerImageId("12", "0007CY8O8WWUJ68N", true);
        registerImageId("13", "0007CY8RCVFFXGEM", true);
        registerImageId("14", "0007CY8SH1QN17WX", true);
        registerImageId("15", "0007CY8UYINS2U56", true);
        registerImageId("16", "0007CY8VMJWVQ0VD", true);
        registerImageId("17", "0007CY8W73V7D82N", true);
        registerImageId("18", "0007CY8X5C98EDM0", true);
        registerImageId("19", "0007CY8YMHLK1G8S", true);

        registerImageId("20", "0007CY8ZN3ERO4H6", true);
        registerImageId("21", "0007CY90CSV4YFBB", true);
        registerImageId("22", "0007CY91FMWMGGW8", true);
        registerImageId("23", "0007CY92FRN013EP", true);
        registerImageId("24", "0007CY932SSKHP6N", true);
        registerImageId("25", "0007CY86EN2ERNYY", true);
        registerImageId("26", "0007CY875CAE7ULI", true);
        registerImageId("27", "0007CY8BMBQRMVIX", true);
        registerImageId("28", "0007CY8CAFA4SMQU", true);
        registerImageId("29", "0007CY8DBK1DQO6V", true);

        registerImageId("30", "0007CY8GTI3U1LWT", true);
        registerImageId("31", "0007CY8IOIJ7D81G", true);
        registerImageId("32", "0007CY8K1T3YKWXY", true);
        registerImageId("33", "0007CY8NA1ACWK3R", true);
        registerImageId("34", "0007CY8P6FNXQXFE", true);
        registerImageId("35", "0007CY8QFXE5MNF6", true);
        registerImageId("36", "0007CY8TF1U7FIEE", true);
    }

    /**
     * A repeated attachmentCode would overwrite the map entry but still be appended again to both
     * lists.
     */
    private static void registerImageId(String attachmentCode, String attachmentName, boolean addDefaults) {
        imageIdsByCode.put(attachmentCode, attachmentName);
        allCodes.add(attachmentCode);
        if (addDefaults)
            defaultCodes.add(attachmentCode);
    }

    /**
     * Each call stores the new context and registers the eight fonts again; the id map ends with
     * one entry per id while the fonts list grows by eight.
     */
    public static void initialize(Context context) {
        AppUtils.checkMainThread();
        StaticMappings.context = context;

        registerFont(new Font(0, ResourcesCompat.getFont(StaticMappings.context, R.font.arial_regular), "Arial"));
        registerFont(new Font(1, ResourcesCompat.getFont(StaticMappings.context, R.font.courier_new_regular), "Courier New"));
        registerFont(new Font(2, ResourcesCompat.getFont(StaticMappings.context, R.font.times_new_roman_regular), "Times New Roman"));
        registerFont(new Font(3, ResourcesCompat.getFont(StaticMappings.context, R.font.verdana_regular), "Verdana"));
        registerFont(new Font(4, ResourcesCompat.getFont(StaticMappings.context, R.font.lucide_console_regular), "Lucide Console"));
        registerFont(new Font(5, ResourcesCompat.getFont(StaticMappings.context, R.font.century_gothic_regular), "Century Gothic"));
        registerFont(new Font(6, ResourcesCompat.getFont(StaticMappings.context, R.font.monotype_corsiva_regular), "Monotype Corsiva"));
        registerFont(new Font(7, ResourcesCompat.getFont(StaticMappings.context, R.font.tahoma_regular), "Tahoma"));
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getDefaultCodeCount() minus 1,
     * which is 0 to 35 with the table above.
     */
    public static String getDefaultCode(int index) {
        return defaultCodes.get(index);
    }

    public static int getDefaultCodeCount() {
        return defaultCodes.size();
    }

    /**
     * An unknown code falls back to the same image id that is registered for code "0", so the
     * method never passes null to buildImageUrl.
     */
    public static String getAttachmentUrl(String attachmentCode, int size) {
        String imageId = imageIdsByCode.get(attachmentCode);
        if (imageId == null)
            imageId = "0007CY94U0F5I2T0"; // undefined image url (default)

        return buildImageUrl(imageId, size);
    }

    /**
     * The requested size only chooses an image class, whose name fills the second placeholder of
     * the URL format after the image id.
     */
    public static String buildImageUrl(String imageId, int size) {
        AttachmentImage.ImageClass imageClass = AttachmentImage.pickImageClass(size);
        return String.format(Constants.imageUrlFormat, imageId, imageClass.name);
    }

    /**
     * Maps private-message subcodes to string resources; only 13 to 20 and 32 have entries.
     */
    private static final SparseIntArray messageResIds = new SparseIntArray();

    static {
        messageResIds.put(13, R.string.dpriv_message_refused);
        messageResIds.put(14, R.string.dpriv_message_close);
        messageResIds.put(15, R.string.dpriv_message_logout);
        messageResIds.put(16, R.string.dpriv_message_off);
        messageResIds.put(17, R.string.dpriv_message_max);
        messageResIds.put(18, R.string.dpriv_message_ignore);
        messageResIds.put(19, R.string.dpriv_message_not_friend);
        messageResIds.put(20, R.string.dpriv_message_flood);
        messageResIds.put(32, R.string.dpriv_message_data_flood);
    }

    /**
     * Subcodes without an entry, such as 21, resolve to the unknown-message string and log a debug
     * entry with an exception that is created but not thrown. Reading the string needs the context
     * stored by initialize.
     */
    public static String getPrivateMessage(int subcode) {
        int resId = messageResIds.get(subcode, R.string.dpriv_message_unknown);
        if (resId == R.string.dpriv_message_unknown)
            Timber.d(new IllegalStateException("Unknown message for priv subcode " + subcode));
        return context.getString(resId);
    }
}
