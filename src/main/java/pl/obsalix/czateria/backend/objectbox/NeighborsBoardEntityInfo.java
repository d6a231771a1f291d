/*
 * Describes the NeighborsBoard entity to ObjectBox: a long id plus a millisecond deadline, which
 * ObjectBoxRepository reads in isNeighborsBoardExpired. Every getter returns a constant held in
 * static fields, and one shared INSTANCE is used.
 */
package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class NeighborsBoardEntityInfo implements EntityInfo<NeighborsBoard>
{

    public static final NeighborsBoardCursor.NeighborsBoardCursorFactory CURSOR_FACTORY =
    new NeighborsBoardCursor.NeighborsBoardCursorFactory();

    public static final IdGetter ID_GETTER = new IdGetter();

    /**
     * Kept above PROPERTIES because each Property below is constructed with this reference.
     */
    public final static NeighborsBoardEntityInfo INSTANCE = new NeighborsBoardEntityInfo();

    /**
     * Property ids 1 and 2 must equal the ids the repository's ModelBuilder gives this entity; the
     * ordinal is the position within this array.
     */
    public static final Property<NeighborsBoard>[] PROPERTIES = new Property[]
    {
            new Property<NeighborsBoard>(INSTANCE, 0, 1, long.class, "id", true, "id"),
            new Property<NeighborsBoard>(INSTANCE, 1, 2, long.class, "timestampAfterShowMillis", false, "timestampAfterShowMillis"),
    };

    @Override
    public Property<NeighborsBoard>[] getAllProperties()
    {
        return PROPERTIES;
    }

    @Override
    public Class<NeighborsBoard> getEntityClass()
    {
        return NeighborsBoard.class;
    }

    @Override
    public String getEntityName()
    {
        return "NeighborsBoard";
    }

    @Override
    public CursorFactory<NeighborsBoard> getCursorFactory()
    {
        return CURSOR_FACTORY;
    }

    @Override
    public String getDbName()
    {
        // The database name is the entity name, which must match the string passed to
        // modelBuilder.entity for this entity.
        return getEntityName();
    }

    @Override
    public int getEntityId()
    {
        return NeighborsBoard_.__ENTITY_ID;
    }

    @Override
    public Property<NeighborsBoard> getIdProperty()
    {
        return PROPERTIES[0];
    }

    @Override
    public IdGetter getIdGetter()
    {
        return ID_GETTER;
    }

    public static final class IdGetter implements io.objectbox.internal.IdGetter<NeighborsBoard>
    {
        @Override
        public long getId(NeighborsBoard object)
        {
            return object.id;
        }
    }

}
