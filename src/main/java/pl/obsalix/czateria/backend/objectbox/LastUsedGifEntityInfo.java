package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Describes LastUsedGif to the store. Its property ids (2 and 3) match the model in
 * ObjectBoxRepository.
 */
public final class LastUsedGifEntityInfo implements EntityInfo<LastUsedGif>
{

    public static final LastUsedGifCursor.LastUsedGifCursorFactory CURSOR_FACTORY =
    new LastUsedGifCursor.LastUsedGifCursorFactory();

    public static final IdGetter ID_GETTER = new IdGetter();

    public final static LastUsedGifEntityInfo INSTANCE = new LastUsedGifEntityInfo();

    /**
     * The first entry is the id property. The order and ids follow that model.
     */
    public static final Property<LastUsedGif>[] PROPERTIES = new Property[]
    {
            new Property<LastUsedGif>(INSTANCE),
            new Property<LastUsedGif>(INSTANCE, 2, "useTimestamp", "useTimestamp"),
            new Property<LastUsedGif>(INSTANCE, 3, "name", "name"),
    };

    @Override
    public Property<LastUsedGif>[] F()
    {
        return PROPERTIES;
    }

    @Override
    public Class<LastUsedGif> H()
    {
        return LastUsedGif.class;
    }

    @Override
    public String H0()
    {
        // This must equal the model's entity name, "LastUsedGif".
        return "LastUsedGif";
    }

    @Override
    public CursorFactory<LastUsedGif> K()
    {
        return CURSOR_FACTORY;
    }

    public static final class IdGetter {}

}
