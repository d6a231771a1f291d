package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Describes RateUs to the store. Property ids run from 3 to 7 with no 2, matching the model in
 * ObjectBoxRepository.
 */
public final class RateUsEntityInfo implements EntityInfo<RateUs>
{

    public static final RateUsCursor.RateUsCursorFactory CURSOR_FACTORY =
    new RateUsCursor.RateUsCursorFactory();

    public static final IdGetter ID_GETTER = new IdGetter();

    public final static RateUsEntityInfo INSTANCE = new RateUsEntityInfo();

    /**
     * The first entry is the id property. Keep each id equal to the one given for that name in the
     * model.
     */
    public static final Property<RateUs>[] PROPERTIES = new Property[]
    {
            new Property<RateUs>(INSTANCE),
            new Property<RateUs>(INSTANCE, 3, "doNotShowAnymore", "doNotShowAnymore"),
            new Property<RateUs>(INSTANCE, 4, "markAsShowed", "markAsShowed"),
            new Property<RateUs>(INSTANCE, 5, "timestampAfterShow", "timestampAfterShow"),
            new Property<RateUs>(INSTANCE, 6, "cleanStartCounter", "cleanStartCounter"),
            new Property<RateUs>(INSTANCE, 7, "exceptionCounter", "exceptionCounter"),
    };

    @Override
    public Property<RateUs>[] F()
    {
        return PROPERTIES;
    }

    @Override
    public Class<RateUs> H()
    {
        return RateUs.class;
    }

    @Override
    public String H0()
    {
        // This must equal the model's entity name, "RateUs".
        return "RateUs";
    }

    @Override
    public CursorFactory<RateUs> K()
    {
        return CURSOR_FACTORY;
    }

    public static final class IdGetter {}

}
