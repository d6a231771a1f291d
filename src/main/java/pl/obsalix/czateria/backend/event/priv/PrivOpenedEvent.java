/*
 * Private chat opened event, always incoming, with a private isNew flag that has no accessor.
 */
package pl.obsalix.czateria.backend.event.priv;

import pl.obsalix.czateria.backend.service.PrivState;

public class PrivOpenedEvent extends BasePrivEvent {
    private final boolean isNew;

    public PrivOpenedEvent(PrivState privState, boolean isNew) {
        super(privState);
        this.isNew = isNew;
    }
}
