package pl.obsalix.czateria.backend.service.message;

/**
 * Represents message sent by client to server
 */
public interface OutgoingServerMessage extends ServerMessage {
}
