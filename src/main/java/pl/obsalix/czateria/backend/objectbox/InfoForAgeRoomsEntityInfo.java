package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Describes InfoForAgeRooms to the store. Its name and property ids (2 and 3) match the model
 * built in ObjectBoxRepository.
 */
public final class InfoForAgeRoomsEntityInfo implements EntityInfo<InfoForAgeRooms>
{

    public static final InfoForAgeRoomsCursor.InfoForAgeRoomsCursorFactory CURSOR_FACTORY =
    new InfoForAgeRoomsCursor.InfoForAgeRoomsCursorFactory();

    public static final IdGetter ID_GETTER = new IdGetter();

    public final static InfoForAgeRoomsEntityInfo INSTANCE = new InfoForAgeRoomsEntityInfo();

    /**
     * The first entry is the id property. Keep the order and ids in step with that model.
     */
    public static final Property<InfoForAgeRooms>[] PROPERTIES = new Property[]
    {
            new Property<InfoForAgeRooms>(INSTANCE),
            new Property<InfoForAgeRooms>(INSTANCE, 2, "username", "username"),
            new Property<InfoForAgeRooms>(INSTANCE, 3, "roomAgeCategoryName", "roomAgeCategoryName"),
    };

    @Override
    public Property<InfoForAgeRooms>[] F()
    {
        return PROPERTIES;
    }

    @Override
    public Class<InfoForAgeRooms> H()
    {
        return InfoForAgeRooms.class;
    }

    @Override
    public String H0()
    {
        // This must equal the entity name in the model, "InfoForAgeRooms".
        return "InfoForAgeRooms";
    }

    @Override
    public CursorFactory<InfoForAgeRooms> K()
    {
        return CURSOR_FACTORY;
    }

    public static final class IdGetter {}

}
