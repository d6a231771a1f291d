package app.json;

import jsonconfig.TypeTagMode;

// Maps the ordinals of TypeTagMode to switch case numbers
public final class JsonTypeSwitchMap {

    public static final int[] $SwitchMap$jsonconfig$TypeTagMode;

    static {
        // Cases start at 1 because 0 marks an unmapped ordinal. A constant missing at run time
        // leaves its slot at 0.
        final int[] cases = new int[TypeTagMode.values().length];
        try {
            cases[TypeTagMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[TypeTagMode.POLYMORPHIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[TypeTagMode.ALL_JSON_OBJECTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$jsonconfig$TypeTagMode = cases;
    }

    public JsonTypeSwitchMap() {}
}
