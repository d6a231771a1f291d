package settingsevents;

/**
 * Posted when the night-mode setting changes; SettingsFragment applies the new mode.
 */
public final class NightModeChangedEvent {
}
