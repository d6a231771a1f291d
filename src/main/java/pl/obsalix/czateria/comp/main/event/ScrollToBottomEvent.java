package pl.obsalix.czateria.comp.main.event;

/**
 * Asks the fragment of channel to scroll to its newest message.
 */
public class ScrollToBottomEvent {

    /** The channel to scroll. */
    public pl.obsalix.czateria.backend.api.pojo.BaseRoom channel;

}
