package app.events;

/**
 * Posted by the rooms tab through postLogoutAll when FragmentSwitcher shows it again.
 */
public final class LogoutAllEvent {
}
