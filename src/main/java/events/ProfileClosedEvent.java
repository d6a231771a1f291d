package events;

/**
 * Posted when the other user's profile panel is closed by the user (not when it hides because a
 * channel is entered).
 */
public final class ProfileClosedEvent {
}
