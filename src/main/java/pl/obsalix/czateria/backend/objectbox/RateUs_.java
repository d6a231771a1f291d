/*
 * Describes the RateUs entity to ObjectBox: class, name, model id 7, six Property handles and the
 * cursor and id-reading factories. MyObjectBox registers the singleton instance, and AppObjectBoxs
 * reads and replaces RateUs rows through its box. Property ids here must match the RateUs block in
 * MyObjectBox, which has no property with id 2.
 */
package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RateUs_ implements EntityInfo<RateUs> {


    public static final Class<RateUs> entityClass = RateUs.class;
    public static final String __ENTITY_NAME = "RateUs";
    public static final int __ENTITY_ID = 7;
    
    public static final CursorFactory<RateUs> cursorFactory = new RateUsCursor.RateUsCursorFactory();
    /**
     * Reference to the {@link IdGetter} for this class, which uses generated code to get an entity's ID.
     */
    static final RateUsIdGetter idGetter = new RateUsIdGetter();

    /** ID property. */
    public static final RateUs_ instance = new RateUs_();
    /**
     * Static fields initialize in textual order, so instance must be created before these Property
     * fields that take it as owner.
     */
    public static final Property idProperty = new Property(instance, 0, 1, long.class, "id", true, "id");

    /**
     * Position and model id differ here: position 1 but id 3, since the model has no property with
     * id 2, and each later property keeps that offset of two.
     */
    public static final Property doNotShowAnymoreProperty = new Property(instance, 1, 3, boolean.class, "doNotShowAnymore");

    public static final Property markAsShowedProperty = new Property(instance, 2, 4, boolean.class, "markAsShowed");

    public static final Property timestampAfterShowProperty = new Property(instance, 3, 5, long.class, "timestampAfterShow");

    public static final Property cleanStartCounterProperty = new Property(instance, 4, 6, int.class, "cleanStartCounter");

    /**
     * This is the last property, at position 5 with id 7, which is also the lastPropertyId for
     * RateUs in MyObjectBox.
     */
    public static final Property exceptionCounterProperty = new Property(instance, 5, 7, int.class, "exceptionCounter");
    /**
     * Order follows the position arguments 0 to 5, not the model ids.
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
    


    @Override
    public Class<RateUs> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property getIdProperty() {
        return idProperty;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }


    @Override
    public Property[] getAllProperties() {
        return properties;
    }

    @Override
    public IdGetter<RateUs> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<RateUs> getCursorFactory() {
        return cursorFactory;
    }

    static final class RateUsIdGetter implements IdGetter<RateUs> {

        @Override
        public long getId(RateUs object) {
            return object.id;
        }

    }

}
