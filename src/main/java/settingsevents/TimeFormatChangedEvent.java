package settingsevents;

/**
 * Posted when the time format setting changes; open channels redraw their messages.
 */
public final class TimeFormatChangedEvent {
}
