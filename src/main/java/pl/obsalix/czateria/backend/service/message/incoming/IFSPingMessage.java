package pl.obsalix.czateria.backend.service.message.incoming;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

/**
 * The server's ping (code 1003).
 */
public class IFSPingMessage implements IncomingServerMessage {
}
