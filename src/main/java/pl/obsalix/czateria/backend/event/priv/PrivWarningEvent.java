package pl.obsalix.czateria.backend.event.priv;

import pl.obsalix.czateria.backend.service.PrivState;

/**
 * Informs that the first warning message of a priv arrived (posted once per priv).
 */
public class PrivWarningEvent {
    public final PrivState privState;

    public PrivWarningEvent(PrivState privState) {
        this.privState = privState;
    }
}
