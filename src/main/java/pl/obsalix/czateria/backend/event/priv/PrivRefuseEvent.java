/*
 * Private chat refused event; BasePrivEvent.createEvent builds it for subcode 13.
 */
package pl.obsalix.czateria.backend.event.priv;

import pl.obsalix.czateria.backend.service.PrivState;

/**
 * Notification about PRIV refused.
 */
public class PrivRefuseEvent extends BasePrivEvent {
    public PrivRefuseEvent(PrivState privState, boolean isIncoming) {
        super(privState, isIncoming);
    }
}
