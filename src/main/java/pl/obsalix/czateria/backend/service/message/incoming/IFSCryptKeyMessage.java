package pl.obsalix.czateria.backend.service.message.incoming;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

/**
 * The server's greeting (code 138); it makes the client log in.
 */
public class IFSCryptKeyMessage implements IncomingServerMessage {
}
