package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Metadata for LastUsedGif. useTimestamp is the field getLastUsedGifs sorts on.
 */
public final class LastUsedGif_ implements EntityInfo<LastUsedGif> {


    public static final Class<LastUsedGif> entityClass = LastUsedGif.class;
    public static final String __ENTITY_NAME = "LastUsedGif";
    /**
     * Must equal the 3 used for LastUsedGif in MyObjectBox.
     */
    public static final int __ENTITY_ID = 3;
    
    public static final CursorFactory<LastUsedGif> cursorFactory = new LastUsedGifCursor.Factory();
    /**
     * Reference to the {@link IdGetter} for this class, which uses generated code to get an entity's ID.
     */
    static final LastUsedGifIdGetter idGetter = new LastUsedGifIdGetter();

    /** ID property. */
    public static final Property idProperty = new Property(long.class, "id", "id");

    /**
     * Ids 2 and 3 mirror the useTimestamp and name entries in MyObjectBox. The long type here
     * matches the Long declared there.
     */
    public static final Property useTimestampProperty = new Property(1, 2, long.class, "useTimestamp");

    public static final Property nameProperty = new Property(2, 3, String.class, "name");
    public static final Property[] properties = new Property[] {
            /** ID property. */
            idProperty,
            useTimestampProperty,
            nameProperty
    };
    public static final Property firstProperty = idProperty;
    

    public static final LastUsedGif_ instance = new LastUsedGif_();

    @Override
    public Class<LastUsedGif> b() {
        return entityClass;
    }

    @Override
    public String a() {
        return __ENTITY_NAME;
    }

    @Override
    public int c() {
        return __ENTITY_ID;
    }


    @Override
    public Property[] d() {
        return properties;
    }

    @Override
    public IdGetter<LastUsedGif> e() {
        return idGetter;
    }

    @Override
    public CursorFactory<LastUsedGif> f() {
        return cursorFactory;
    }

    static final class LastUsedGifIdGetter implements IdGetter<LastUsedGif> {

        @Override
        public long a(LastUsedGif object) {
            return object.id;
        }

    }

}
