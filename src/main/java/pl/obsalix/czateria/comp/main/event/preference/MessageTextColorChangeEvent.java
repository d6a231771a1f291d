/*
 * Event wrapping an int text color, assigned once in the constructor and final.
 */
package pl.obsalix.czateria.comp.main.event.preference;

public class MessageTextColorChangeEvent {

    private final int textColor;

    public MessageTextColorChangeEvent(int textColor) {
        this.textColor = textColor;
    }
}
