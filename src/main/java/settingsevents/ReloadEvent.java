package settingsevents;

/**
 * Posted when a setting needs the screens rebuilt; SettingsFragment asks for a reset.
 */
public final class ReloadEvent {
}
