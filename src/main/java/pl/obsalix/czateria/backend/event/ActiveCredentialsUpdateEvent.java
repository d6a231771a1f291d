/*
 * Event with no fields; its type alone is the signal.
 */
package pl.obsalix.czateria.backend.event;

public class ActiveCredentialsUpdateEvent {

    public ActiveCredentialsUpdateEvent() {
    }

}
