package settingsevents;

/**
 * Posted when the coloured-messages setting changes; open channels redraw their messages.
 */
public final class ColorSchemeChangedEvent {
}
