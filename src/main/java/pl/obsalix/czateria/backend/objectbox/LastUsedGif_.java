/*
 * Describes the LastUsedGif entity to ObjectBox: class, name, model id 3, Property handles for id,
 * useTimestamp and name, plus cursor and id-reading factories. MyObjectBox registers the singleton
 * instance. AppObjectBoxs then opens a box for this entity and orders its query results by the
 * useTimestamp field. Ids and names must stay in line with the LastUsedGif block of MyObjectBox.
 */
package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LastUsedGif_ implements EntityInfo<LastUsedGif> {


    public static final Class<LastUsedGif> entityClass = LastUsedGif.class;
    public static final String __ENTITY_NAME = "LastUsedGif";
    public static final int __ENTITY_ID = 3;
    
    public static final CursorFactory<LastUsedGif> cursorFactory = new LastUsedGifCursor.LastUsedGifCursorFactory();
    /**
     * Reference to the {@link IdGetter} for this class, which uses generated code to get an entity's ID.
     */
    static final LastUsedGifIdGetter idGetter = new LastUsedGifIdGetter();

    /** ID property. */
    public static final LastUsedGif_ instance = new LastUsedGif_();
    public static final Property idProperty = new Property(instance, 0, 1, long.class, "id", true, "id");

    /**
     * Position 1 in properties and model property id 2, the same id the useTimestamp entry gets in
     * MyObjectBox.
     */
    public static final Property useTimestampProperty = new Property(instance, 1, 2, long.class, "useTimestamp");

    public static final Property nameProperty = new Property(instance, 2, 3, String.class, "name");
    public static final Property[] properties = new Property[] {
            /** ID property. */
            idProperty,
            useTimestampProperty,
            nameProperty
    };
    public static final Property firstProperty = idProperty;
    


    @Override
    public Class<LastUsedGif> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        // Returns the entity name, so the stored name and the Java name are the same.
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
    public IdGetter<LastUsedGif> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<LastUsedGif> getCursorFactory() {
        return cursorFactory;
    }

    static final class LastUsedGifIdGetter implements IdGetter<LastUsedGif> {

        @Override
        public long getId(LastUsedGif object) {
            // Reads the long id field directly, so a null object throws NullPointerException.
            return object.id;
        }

    }

}
