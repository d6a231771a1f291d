package settingsevents;

/**
 * Posted when the contrast setting changes; screens showing contrast-dependent text refresh it.
 */
public final class ContrastChangedEvent {
}
