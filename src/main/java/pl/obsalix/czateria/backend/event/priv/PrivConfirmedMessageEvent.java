package pl.obsalix.czateria.backend.event.priv;

import pl.obsalix.czateria.backend.service.PrivState;

/**
 * Event is fired when czateria confirms the message
 */
public class PrivConfirmedMessageEvent {

    /**
     * Not a BasePrivEvent subclass; the state is a public field here.
     */
    public final PrivState privState;

    public PrivConfirmedMessageEvent(PrivState privState) {
        this.privState = privState;
    }
}
