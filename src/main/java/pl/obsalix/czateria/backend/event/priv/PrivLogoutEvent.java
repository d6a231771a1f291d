package pl.obsalix.czateria.backend.event.priv;

import pl.obsalix.czateria.backend.service.PrivState;

/**
 * Notification about PRIV closed by logout.
 */
public class PrivLogoutEvent extends BasePrivEvent {
    /**
     * Built by createEvent for subcode 15.
     */
    public PrivLogoutEvent(PrivState privState, boolean isIncoming) {
        super(privState, isIncoming);
    }
}
