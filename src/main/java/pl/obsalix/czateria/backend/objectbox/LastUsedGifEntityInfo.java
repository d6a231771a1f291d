/*
 * Describes the LastUsedGif entity to ObjectBox: a long id, a long use timestamp and a name. Every
 * getter returns a constant held in static fields, so one shared INSTANCE serves all calls.
 */
package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class LastUsedGifEntityInfo implements EntityInfo<LastUsedGif>
{

    public static final LastUsedGifCursor.LastUsedGifCursorFactory CURSOR_FACTORY =
    new LastUsedGifCursor.LastUsedGifCursorFactory();

    public static final IdGetter ID_GETTER = new IdGetter();

    /**
     * Must stay above PROPERTIES so the properties are built with a non-null entity reference.
     */
    public final static LastUsedGifEntityInfo INSTANCE = new LastUsedGifEntityInfo();

    public static final Property<LastUsedGif>[] PROPERTIES = new Property[]
    {
            new Property<LastUsedGif>(INSTANCE, 0, 1, long.class, "id", true, "id"),
            new Property<LastUsedGif>(INSTANCE, 1, 2, long.class, "useTimestamp", false, "useTimestamp"),
            new Property<LastUsedGif>(INSTANCE, 2, 3, String.class, "name", false, "name"),
    };

    @Override
    public Property<LastUsedGif>[] getAllProperties()
    {
        return PROPERTIES;
    }

    @Override
    public Class<LastUsedGif> getEntityClass()
    {
        return LastUsedGif.class;
    }

    @Override
    public String getEntityName()
    {
        return "LastUsedGif";
    }

    @Override
    public CursorFactory<LastUsedGif> getCursorFactory()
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
        return LastUsedGif_.__ENTITY_ID;
    }

    @Override
    public Property<LastUsedGif> getIdProperty()
    {
        // Returns the first entry, so the id property has to remain at index 0 of PROPERTIES.
        return PROPERTIES[0];
    }

    @Override
    public IdGetter getIdGetter()
    {
        return ID_GETTER;
    }

    public static final class IdGetter implements io.objectbox.internal.IdGetter<LastUsedGif>
    {
        @Override
        public long getId(LastUsedGif object)
        {
            // Reads the id field directly; a null object throws NullPointerException.
            return object.id;
        }
    }

}
