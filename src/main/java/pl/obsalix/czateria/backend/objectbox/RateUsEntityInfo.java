/*
 * Describes the RateUs entity to ObjectBox: dismissal and shown flags, a deadline and two
 * counters, all read by ObjectBoxRepository's rate-us methods. Static fields hold the cursor
 * factory, the id getter, the single INSTANCE and PROPERTIES, and each getter returns one of them.
 */
package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class RateUsEntityInfo implements EntityInfo<RateUs>
{

    public static final RateUsCursor.RateUsCursorFactory CURSOR_FACTORY =
    new RateUsCursor.RateUsCursorFactory();

    public static final IdGetter ID_GETTER = new IdGetter();

    /**
     * Must come before PROPERTIES so each Property is built with this instance, not null.
     */
    public final static RateUsEntityInfo INSTANCE = new RateUsEntityInfo();

    /**
     * Property ids run 1, 3, 4, 5, 6, 7 to match the model, so from the second entry on the id
     * equals the ordinal plus two.
     */
    public static final Property<RateUs>[] PROPERTIES = new Property[]
    {
            new Property<RateUs>(INSTANCE, 0, 1, long.class, "id", true, "id"),
            new Property<RateUs>(INSTANCE, 1, 3, boolean.class, "doNotShowAnymore", false, "doNotShowAnymore"),
            new Property<RateUs>(INSTANCE, 2, 4, boolean.class, "markAsShowed", false, "markAsShowed"),
            new Property<RateUs>(INSTANCE, 3, 5, long.class, "timestampAfterShow", false, "timestampAfterShow"),
            new Property<RateUs>(INSTANCE, 4, 6, int.class, "cleanStartCounter", false, "cleanStartCounter"),
            new Property<RateUs>(INSTANCE, 5, 7, int.class, "exceptionCounter", false, "exceptionCounter"),
    };

    @Override
    public Property<RateUs>[] getAllProperties()
    {
        return PROPERTIES;
    }

    @Override
    public Class<RateUs> getEntityClass()
    {
        return RateUs.class;
    }

    @Override
    public String getEntityName()
    {
        return "RateUs";
    }

    @Override
    public CursorFactory<RateUs> getCursorFactory()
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
        return RateUs_.__ENTITY_ID;
    }

    @Override
    public Property<RateUs> getIdProperty()
    {
        // Depends on id staying the first entry of PROPERTIES.
        return PROPERTIES[0];
    }

    @Override
    public IdGetter getIdGetter()
    {
        return ID_GETTER;
    }

    public static final class IdGetter implements io.objectbox.internal.IdGetter<RateUs>
    {
        @Override
        public long getId(RateUs object)
        {
            // Reads the field directly, so a null object throws NullPointerException.
            return object.id;
        }
    }

}
