package pl.obsalix.czateria.backend.service.message;

/**
 * Represents message sent by client to server and received by client from server
 */
public interface DuplexServerMessage extends IncomingServerMessage, OutgoingServerMessage {
}
