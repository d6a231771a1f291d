package pl.obsalix.czateria.backend.event.priv;

import pl.obsalix.czateria.backend.service.PrivState;

/**
 * Event is fired when first image message is received on ongoing private chat.
 */
public class PrivFirstPhotoMessageEvent {

    /**
     * Not a BasePrivEvent subclass; the state is a public field here.
     */
    public final PrivState privState;

    public PrivFirstPhotoMessageEvent(PrivState privState) {
        this.privState = privState;
    }
}
