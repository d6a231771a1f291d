/*
 * Event wrapping an int font size that the constructor sets once.
 */
package pl.obsalix.czateria.comp.main.event.preference;

public class MessageFontChangeEvent {

    private final int fontSize;

    public MessageFontChangeEvent(int fontSize) {

        this.fontSize = fontSize;
    }
}
