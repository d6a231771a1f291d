package app.host;

import android.util.SparseArray;

import android.app.Application;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.obsalix.czateria.StaticMappings;

/**
 * The message fonts the user can pick, in registration order, so a font's number is its index
 * in fonts. The application registers them at start.
 */
public final class IconCatalog {

    public static Application application;

    public static final ArrayList<FontStyle> fonts = new ArrayList<>();

    /** Stock avatar code to image id (StaticMappings' table). */
    public static final Map<String, String> avatarKeys = StaticMappings.imageIdsByCode;

    /** The stock avatar codes offered for choosing, in order. */
    public static final List<String> avatarIds = StaticMappings.defaultCodes;

    private IconCatalog() {
    }

    /** The image URL of a stock avatar's image id at the size class for the given width. */
    public static String buildUrl(int size, String imageId) {
        return StaticMappings.buildImageUrl(imageId, size);
    }

    public static void register(FontStyle font) {
        fonts.add(font);
    }

    /** The nick colours, by number. */
    public static final SparseArray<AvatarState> avatars = new SparseArray<>();

    public static void register(AvatarState avatar) {
        avatars.put(avatar.id, avatar);
    }

    /** Null for a number with no colour registered. */
    public static AvatarState findAvatar(int id) {
        return avatars.get(id);
    }

    /** One message font and the number it is stored under in the user's preferences. */
    public static final class FontStyle {

        public enum StyleKind { BOLD, ITALIC, UNDERLINE }

        public final Typeface typeface;
        public final int fontId;

        public FontStyle(Typeface typeface, int fontId) {
            this.typeface = typeface;
            this.fontId = fontId;
        }
    }

    /** A nick colour: its number, its name and the colour resource it is drawn in. */
    public static final class AvatarState {

        public final int id;
        public final String name;
        public final int colorRes;

        public AvatarState(int id, String name, int colorRes) {
            this.id = id;
            this.name = name;
            this.colorRes = colorRes;
        }
    }

    /** Message and nick colours by their number; the chat reads them with getColorEntry. */
    public static final ArrayList<AvatarState> colors = new ArrayList<>();

    /** The colour at this position of the table; the colour pickers use the position as its number. */
    public static AvatarState colorAt(int position) {
        return colors.get(position);
    }

    /** The colour stored under this number, or null when none is. */
    public static AvatarState getColorEntry(int id) {
        for (AvatarState color : colors) {
            if (color.id == id) {
                return color;
            }
        }
        return null;
    }

    /** The URL of a user's avatar picture; the avatar host keeps one size, so size leaves it as is. */
    public static String getAvatarUrl(int size, String avatarId) {
        return String.format(pl.obsalix.czateria.Constants.avatarUrlFormat, avatarId);
    }
}
