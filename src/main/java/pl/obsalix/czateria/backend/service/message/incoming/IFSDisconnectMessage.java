package pl.obsalix.czateria.backend.service.message.incoming;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

/**
 * The server ended the connection (code 33).
 */
public class IFSDisconnectMessage implements IncomingServerMessage {
}
