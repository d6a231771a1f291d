package pl.obsalix.czateria.backend.event.priv;

import pl.obsalix.czateria.backend.service.PrivState;

/**
 * Informs that availability of priv has changed.
 */
public class PrivAvailableChangeEvent {
    /**
     * Not a BasePrivEvent subclass; the state is a public field here.
     */
    public final PrivState privState;

    public PrivAvailableChangeEvent(PrivState privState) {
        this.privState = privState;
    }
}
