package pl.obsalix.czateria.backend.service.message.incoming;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

/**
 * Database data (code 149); the client logs in again, visible.
 */
public class IFSDatabaseDataMessage implements IncomingServerMessage {
}
