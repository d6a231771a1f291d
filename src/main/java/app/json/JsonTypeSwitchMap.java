/*
 * Builds, once when the class loads, an array indexed by ClassDiscriminatorMode ordinal for
 * switching on the mode; ordinals left unmapped stay 0.
 */
package app.json;

import kotlinx.serialization.json.ClassDiscriminatorMode;

// Maps the ordinals of ClassDiscriminatorMode (the JSON type-tag mode) to switch case numbers
public final class JsonTypeSwitchMap {

    public static final int[] $SwitchMap$jsonconfig$TypeTagMode;

    static {
        final int[] cases = new int[ClassDiscriminatorMode.values().length];
        // Each constant is guarded separately, so a constant missing from the loaded library
        // leaves its slot 0 instead of stopping the class from loading.
        try {
            cases[ClassDiscriminatorMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[ClassDiscriminatorMode.POLYMORPHIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[ClassDiscriminatorMode.ALL_JSON_OBJECTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$jsonconfig$TypeTagMode = cases;
    }

    public JsonTypeSwitchMap() {}
}
