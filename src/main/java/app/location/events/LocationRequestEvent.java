package app.location.events;

/**
 * Posted by LocationAction: the user agreed to a location check (REQUEST_LOCATION).
 */
public final class LocationRequestEvent {
}
