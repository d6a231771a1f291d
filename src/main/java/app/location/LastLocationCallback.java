/*
 * Callback for a last-known location: it logs the location through Logger2, then passes the same
 * value to LocationUtils.reportLocation and returns Unit.
 */
package app.location;

import android.location.Location;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import logging.Logger2;

public final class LastLocationCallback implements Function1<Location, Unit> {

    @Override
    public final Unit invoke(Location location) {
        Logger2.logger.log("last location: %s", location);
        LocationUtils.reportLocation(location);

        return Unit.INSTANCE;
    }
}
