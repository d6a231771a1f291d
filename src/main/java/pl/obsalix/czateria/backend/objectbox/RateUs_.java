package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Metadata for RateUs, the entity whose rows AppObjectBoxs.updateRateUs writes.
 */
public final class RateUs_ implements EntityInfo<RateUs> {


    public static final Class<RateUs> entityClass = RateUs.class;
    public static final String __ENTITY_NAME = "RateUs";
    public static final int __ENTITY_ID = 7;
    
    public static final CursorFactory<RateUs> cursorFactory = new RateUsCursor.Factory();
    /**
     * Reference to the {@link IdGetter} for this class, which uses generated code to get an entity's ID.
     */
    static final RateUsIdGetter idGetter = new RateUsIdGetter();

    /** ID property. */
    public static final Property idProperty = new Property(long.class, "id", "id");

    /**
     * Ids start at 3 because MyObjectBox gives RateUs no property 2. Each id here must match the
     * entry with the same name there.
     */
    public static final Property doNotShowAnymoreProperty = new Property(1, 3, boolean.class, "doNotShowAnymore");

    public static final Property markAsShowedProperty = new Property(2, 4, boolean.class, "markAsShowed");

    public static final Property timestampAfterShowProperty = new Property(3, 5, long.class, "timestampAfterShow");

    public static final Property cleanStartCounterProperty = new Property(4, 6, int.class, "cleanStartCounter");

    public static final Property exceptionCounterProperty = new Property(5, 7, int.class, "exceptionCounter");
    /**
     * Listed in id order 1, 3, 4, 5, 6, 7.
     */
    public static final Property[] properties = new Property[] {
            /** ID property. */
            idProperty,
            doNotShowAnymoreProperty,
            markAsShowedProperty,
            timestampAfterShowProperty,
            cleanStartCounterProperty,
            exceptionCounterProperty
    };
    public static final Property firstProperty = idProperty;
    

    public static final RateUs_ instance = new RateUs_();

    @Override
    public Class<RateUs> b() {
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
    public IdGetter<RateUs> e() {
        return idGetter;
    }

    @Override
    public CursorFactory<RateUs> f() {
        return cursorFactory;
    }

    static final class RateUsIdGetter implements IdGetter<RateUs> {

        @Override
        public long a(RateUs object) {
            return object.id;
        }

    }

}
