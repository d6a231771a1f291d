/*
 * Event that pairs a resolvable exception with the action to run once it is resolved. The resolved
 * flag starts false, and it stays public and non-final so that receivers can set it.
 */
package app.location.events;

import app.location.LocationAction;
import app.location.LocationCheckRunner;

import pl.obsalix.msb.location.ResolvableApiException;

public final class LocationResolution {
    public final ResolvableApiException exception;
    public final LocationAction action;
    public boolean resolved = false;

    public LocationResolution(
        ResolvableApiException exception,
        LocationCheckRunner checkRunner,
        LocationAction action
    ) {
        this.exception = exception;
        this.action = action;
    }
}
