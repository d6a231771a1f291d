package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Describes NeighborsBoard to the store. Its one non-id property uses id 2, as in the model in
 * ObjectBoxRepository.
 */
public final class NeighborsBoardEntityInfo implements EntityInfo<NeighborsBoard>
{

    public static final NeighborsBoardCursor.NeighborsBoardCursorFactory CURSOR_FACTORY =
    new NeighborsBoardCursor.NeighborsBoardCursorFactory();

    public static final IdGetter ID_GETTER = new IdGetter();

    public final static NeighborsBoardEntityInfo INSTANCE = new NeighborsBoardEntityInfo();

    /**
     * The first entry is the id property. The value is stored in milliseconds.
     */
    public static final Property<NeighborsBoard>[] PROPERTIES = new Property[]
    {
            new Property<NeighborsBoard>(INSTANCE),
            new Property<NeighborsBoard>(INSTANCE, 2, "timestampAfterShowMillis", "timestampAfterShowMillis"),
    };

    @Override
    public Property<NeighborsBoard>[] F()
    {
        return PROPERTIES;
    }

    @Override
    public Class<NeighborsBoard> H()
    {
        return NeighborsBoard.class;
    }

    @Override
    public String H0()
    {
        // This must equal the model's entity name, "NeighborsBoard".
        return "NeighborsBoard";
    }

    @Override
    public CursorFactory<NeighborsBoard> K()
    {
        return CURSOR_FACTORY;
    }

    public static final class IdGetter {}

}
