package app.host;

import android.util.SparseArray;

import android.app.Application;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * The message fonts the user can pick, in registration order, so a font's number is its index
 * in fonts. The application registers them at start.
 */
public final class IconCatalog {

    public static Application application;

    public static final ArrayList<FontStyle> fonts = new ArrayList<>();

    private IconCatalog() {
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
        public final int id;

        public FontStyle(Typeface typeface, int id) {
            this.typeface = typeface;
            this.id = id;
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
}
