/*
 * Empty subclass of LogoutLastChannelEvent; only its type carries meaning.
 */
package pl.obsalix.czateria.comp.main.event.channel;

public class LogoutLastPrivEvent extends LogoutLastChannelEvent {

}
