package settingsevents;

/**
 * Posted when the text size setting changes; open channels redraw their messages.
 */
public final class TextSizeChangedEvent {
}
