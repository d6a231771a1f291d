package pl.obsalix.czateria.backend.event.priv;

import pl.obsalix.czateria.backend.service.PrivState;

/**
 * Event is fired when photo message has been sent.
 */
public class PhotoMessageSendedEvent extends BasePrivEvent {

    public PhotoMessageSendedEvent(PrivState privState) {
        // Carries the priv the photo was sent in. isIncoming takes the default of true.
        super(privState);
    }
}
