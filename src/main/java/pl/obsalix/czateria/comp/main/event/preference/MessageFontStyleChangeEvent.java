package pl.obsalix.czateria.comp.main.event.preference;

/**
 * Posted when the user turns bold, italic or underline of their messages on or off; carries all
 * three flags as they stand after the change.
 */
public class MessageFontStyleChangeEvent {
    public final boolean bold;
    public final boolean italic;
    public final boolean underline;

    public MessageFontStyleChangeEvent(boolean bold, boolean italic, boolean underline) {
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
    }
}
