/*
 * Describes the NeighborsBoard entity to ObjectBox: class, name, model id 12, two Property handles
 * (id and timestampAfterShowMillis), and cursor and id-reading factories. MyObjectBox registers
 * the singleton instance, and AppObjectBoxs opens a box for this entity. Values must match the
 * NeighborsBoard block of MyObjectBox.
 */
package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class NeighborsBoard_ implements EntityInfo<NeighborsBoard> {


    public static final Class<NeighborsBoard> entityClass = NeighborsBoard.class;
    public static final String __ENTITY_NAME = "NeighborsBoard";
    /**
     * 12 is also the lastEntityId given to ModelBuilder in MyObjectBox, the highest entity id in
     * the model.
     */
    public static final int __ENTITY_ID = 12;
    
    public static final CursorFactory<NeighborsBoard> cursorFactory = new NeighborsBoardCursor.NeighborsBoardCursorFactory();
    /**
     * Reference to the {@link IdGetter} for this class, which uses generated code to get an entity's ID.
     */
    static final NeighborsBoardIdGetter idGetter = new NeighborsBoardIdGetter();

    /** ID property. */
    public static final NeighborsBoard_ instance = new NeighborsBoard_();
    /**
     * instance is declared above because static fields initialize in order, and each Property
     * takes it as owner and would get null otherwise.
     */
    public static final Property idProperty = new Property(instance, 0, 1, long.class, "id", true, "id");

    public static final Property timestampAfterShowMillisProperty = new Property(instance, 1, 2, long.class, "timestampAfterShowMillis");
    /**
     * Two entries, at positions 0 and 1, matching the model's property ids 1 and 2 and
     * lastPropertyId 2.
     */
    public static final Property[] properties = new Property[] {
            /** ID property. */
            idProperty,
            timestampAfterShowMillisProperty
    };
    public static final Property firstProperty = idProperty;
    


    @Override
    public Class<NeighborsBoard> getEntityClass() {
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
    public IdGetter<NeighborsBoard> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<NeighborsBoard> getCursorFactory() {
        return cursorFactory;
    }

    static final class NeighborsBoardIdGetter implements IdGetter<NeighborsBoard> {

        @Override
        public long getId(NeighborsBoard object) {
            return object.id;
        }

    }

}
