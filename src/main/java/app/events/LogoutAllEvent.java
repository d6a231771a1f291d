package app.events;

/**
 * The last opened room was closed; the main screen goes back to the room groups.
 */
public final class LogoutAllEvent {
}
