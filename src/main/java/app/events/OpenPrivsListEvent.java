package app.events;

/**
 * Opened from a notification: the main screen shows the privs.
 */
public final class OpenPrivsListEvent {
}
