package pl.obsalix.czateria.backend.event.priv;

import pl.obsalix.czateria.backend.service.PrivState;

/**
 * Informs that the first notice of a priv arrived (posted once per priv).
 */
public class PrivNoticeEvent {
    public final PrivState privState;

    public PrivNoticeEvent(PrivState privState) {
        this.privState = privState;
    }
}
