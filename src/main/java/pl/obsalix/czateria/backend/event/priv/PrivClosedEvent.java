/*
 * Private chat closed event; BasePrivEvent.createEvent builds it for subcode 14.
 */
package pl.obsalix.czateria.backend.event.priv;

import pl.obsalix.czateria.backend.service.PrivState;

/**
 * Notification about PRIV closed
 */
public class PrivClosedEvent extends BasePrivEvent {
    public PrivClosedEvent(PrivState privState, boolean isIncoming) {
        super(privState, isIncoming);
    }
}
