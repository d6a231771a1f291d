/*
 * Declares a handler that receives a message bound for the server, together with its room
 * connection.
 */
package pl.obsalix.czateria.backend.service.processor;

import pl.obsalix.czateria.backend.service.RoomConnection;
import pl.obsalix.czateria.backend.service.message.OutgoingServerMessage;

public interface OutgoingMessageProcessor {

    boolean process(RoomConnection connection, OutgoingServerMessage message);

}
