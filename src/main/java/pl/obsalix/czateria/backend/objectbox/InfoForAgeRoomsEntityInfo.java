/*
 * Describes the InfoForAgeRooms entity to ObjectBox through one shared INSTANCE that hands the
 * store its property list, cursor factory, id getter and names. The property ids here must match
 * the ids ObjectBoxRepository declares for this entity in its model. getIdProperty depends on the
 * id property sitting first in PROPERTIES.
 */
package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class InfoForAgeRoomsEntityInfo implements EntityInfo<InfoForAgeRooms>
{

    public static final InfoForAgeRoomsCursor.InfoForAgeRoomsCursorFactory CURSOR_FACTORY =
    new InfoForAgeRoomsCursor.InfoForAgeRoomsCursorFactory();

    public static final IdGetter ID_GETTER = new IdGetter();

    /**
     * Declared before PROPERTIES on purpose: static fields initialize top to bottom, so each
     * Property below receives this instance rather than null.
     */
    public final static InfoForAgeRoomsEntityInfo INSTANCE = new InfoForAgeRoomsEntityInfo();

    /**
     * Each entry gives the entity, its ordinal position, the property id, the Java type, the field
     * name, the id flag and the database name; ids 1 to 3 match the model.
     */
    public static final Property<InfoForAgeRooms>[] PROPERTIES = new Property[]
    {
            new Property<InfoForAgeRooms>(INSTANCE, 0, 1, long.class, "id", true, "id"),
            new Property<InfoForAgeRooms>(INSTANCE, 1, 2, String.class, "username", false, "username"),
            new Property<InfoForAgeRooms>(INSTANCE, 2, 3, String.class, "roomAgeCategoryName", false, "roomAgeCategoryName"),
    };

    @Override
    public Property<InfoForAgeRooms>[] getAllProperties()
    {
        return PROPERTIES;
    }

    @Override
    public Class<InfoForAgeRooms> getEntityClass()
    {
        return InfoForAgeRooms.class;
    }

    @Override
    public String getEntityName()
    {
        return "InfoForAgeRooms";
    }

    @Override
    public CursorFactory<InfoForAgeRooms> getCursorFactory()
    {
        return CURSOR_FACTORY;
    }

    @Override
    public String getDbName()
    {
        return getEntityName();
    }

    @Override
    public int getEntityId()
    {
        return InfoForAgeRooms_.__ENTITY_ID;
    }

    @Override
    public Property<InfoForAgeRooms> getIdProperty()
    {
        return PROPERTIES[0];
    }

    @Override
    public IdGetter getIdGetter()
    {
        return ID_GETTER;
    }

    public static final class IdGetter implements io.objectbox.internal.IdGetter<InfoForAgeRooms>
    {
        @Override
        public long getId(InfoForAgeRooms object)
        {
            return object.id;
        }
    }

}
