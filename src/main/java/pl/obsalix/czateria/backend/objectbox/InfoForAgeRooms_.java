/*
 * Describes the InfoForAgeRooms entity to ObjectBox: its class, name and model id 6, Property
 * handles for id, username and roomAgeCategoryName, and factories for cursors and id reading.
 * MyObjectBox registers the singleton instance with the store builder, and the static Property
 * fields can serve as query conditions. Every id and name here must agree with the InfoForAgeRooms
 * block in MyObjectBox.
 */
package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class InfoForAgeRooms_ implements EntityInfo<InfoForAgeRooms> {


    public static final Class<InfoForAgeRooms> entityClass = InfoForAgeRooms.class;
    public static final String __ENTITY_NAME = "InfoForAgeRooms";
    public static final int __ENTITY_ID = 6;
    
    public static final CursorFactory<InfoForAgeRooms> cursorFactory = new InfoForAgeRoomsCursor.InfoForAgeRoomsCursorFactory();
    /**
     * Reference to the {@link IdGetter} for this class, which uses generated code to get an entity's ID.
     */
    static final InfoForAgeRoomsIdGetter idGetter = new InfoForAgeRoomsIdGetter();

    /** ID property. */
    public static final InfoForAgeRooms_ instance = new InfoForAgeRooms_();
    /**
     * Static fields initialize in textual order, so instance must stay above the Property fields,
     * which would otherwise receive null. The arguments are the owner, the position in properties,
     * the model property id, the Java type and the name; true marks the id property, and the last
     * argument is its database name.
     */
    public static final Property idProperty = new Property(instance, 0, 1, long.class, "id", true, "id");

    public static final Property usernameProperty = new Property(instance, 1, 2, String.class, "username");

    public static final Property roomAgeCategoryNameProperty = new Property(instance, 2, 3, String.class, "roomAgeCategoryName");
    /**
     * Array order follows each Property's position argument: 0, 1, 2.
     */
    public static final Property[] properties = new Property[] {
            /** ID property. */
            idProperty,
            usernameProperty,
            roomAgeCategoryNameProperty
    };
    public static final Property firstProperty = idProperty;
    


    @Override
    public Class<InfoForAgeRooms> getEntityClass() {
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
    public IdGetter<InfoForAgeRooms> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<InfoForAgeRooms> getCursorFactory() {
        return cursorFactory;
    }

    static final class InfoForAgeRoomsIdGetter implements IdGetter<InfoForAgeRooms> {

        @Override
        public long getId(InfoForAgeRooms object) {
            return object.id;
        }

    }

}
