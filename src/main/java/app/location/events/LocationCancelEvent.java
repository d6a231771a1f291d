package app.location.events;

/**
 * Posted by LocationAction: the location check was cancelled; the stored position is fetched again.
 */
public final class LocationCancelEvent {
}
