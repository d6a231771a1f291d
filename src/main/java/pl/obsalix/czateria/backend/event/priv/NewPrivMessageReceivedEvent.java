package pl.obsalix.czateria.backend.event.priv;

import pl.obsalix.czateria.backend.service.PrivState;

/**
 * Occurs when new priv message is received.
 * Details regarding {@link PrivState} are available from {@link NewPrivMessageReceivedEvent#getPrivState()}
 */
public class NewPrivMessageReceivedEvent extends BasePrivEvent{

    public NewPrivMessageReceivedEvent(PrivState privState) {
        // Always marked as incoming.
        super(privState);
    }
}
