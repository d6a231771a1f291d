package pl.obsalix.czateria.backend.service.message.incoming;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

/**
 * The message of the day (code 135); the room is entered.
 */
public class IFSMOTDMessage implements IncomingServerMessage {
}
