package settingsevents;

/**
 * Posted after a setting that ends the current screen session (contrast mode); SettingsFragment asks for a reset.
 */
public final class SessionEndEvent {
}
