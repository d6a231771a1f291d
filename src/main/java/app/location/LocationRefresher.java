/*
 * No-argument function form of the same request: it calls LocationUtils.requestCurrentLocation and
 * returns Unit.
 */
package app.location;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class LocationRefresher implements Function0<Unit> {

    @Override
    public final Unit invoke() {
        LocationUtils.requestCurrentLocation();

        return Unit.INSTANCE;
    }
}
