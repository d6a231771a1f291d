package settingsevents;

/**
 * Posted when the setting for messages from unregistered users changes.
 */
public final class UnregisteredMessagesChangedEvent {
}
