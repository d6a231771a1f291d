package settingsevents;

/**
 * Posted when the avatar display setting changes; open channels redraw their messages.
 */
public final class AvatarSettingsChangedEvent {
}
