/*
 * Empty abstract base that LogoutLastPrivEvent and LogoutLastRoomEvent extend.
 */
package pl.obsalix.czateria.comp.main.event.channel;

public abstract class LogoutLastChannelEvent {

}
