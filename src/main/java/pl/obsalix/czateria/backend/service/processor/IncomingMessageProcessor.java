/*
 * Declares a handler for a server message arriving on a room connection, told whether login has
 * already happened.
 */
package pl.obsalix.czateria.backend.service.processor;

import pl.obsalix.czateria.backend.service.RoomConnection;
import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

public interface IncomingMessageProcessor {

    boolean process(RoomConnection connection, IncomingServerMessage message, boolean hasLoggedInAlready);

}
