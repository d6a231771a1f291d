/*
 * Event for a newly added private chat, always marked incoming, with a flag saying whether the
 * other user is online.
 */
package pl.obsalix.czateria.backend.event.priv;

import pl.obsalix.czateria.backend.service.PrivState;

public class NewPrivAddEvent extends  BasePrivEvent {

    public final boolean isOnline;

    public NewPrivAddEvent(PrivState privState, boolean isOnline) {
        super(privState);
        this.isOnline = isOnline;
    }
}
