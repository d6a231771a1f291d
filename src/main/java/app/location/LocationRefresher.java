package app.location;

import kotlin.Unit;

import functions.Producer;

/**
 * Each call requests the current location again; Unit is returned only for the function type.
 */
public final class LocationRefresher implements Producer<Unit> {

    @Override
    public final Unit invoke() {
        LocationUtils.requestCurrentLocation();

        return Unit.INSTANCE;
    }
}
