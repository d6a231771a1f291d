package settingsevents;

/**
 * Posted when the setting for friends' go-in/go-out notices changes.
 */
public final class FriendInOutChangedEvent {
}
