/*
 * Private chat ignored event; BasePrivEvent.createEvent builds it for subcode 18.
 */
package pl.obsalix.czateria.backend.event.priv;

import pl.obsalix.czateria.backend.service.PrivState;

/**
 * Notification about PRIV ignored
 */
public class PrivIgnoreEvent extends BasePrivEvent {
    public PrivIgnoreEvent(PrivState privState, boolean isIncoming) {
        super(privState, isIncoming);
    }
}
