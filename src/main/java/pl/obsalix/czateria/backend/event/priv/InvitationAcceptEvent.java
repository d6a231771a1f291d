package pl.obsalix.czateria.backend.event.priv;

import pl.obsalix.czateria.backend.service.PrivState;

/**
 * Fired when user has accepted invitation for private conversation that we have initiated.
 */
public class InvitationAcceptEvent extends BasePrivEvent{

    public InvitationAcceptEvent(PrivState privState) {
        // isIncoming is false because this side initiated the invitation.
        super(privState, false);
    }
}
