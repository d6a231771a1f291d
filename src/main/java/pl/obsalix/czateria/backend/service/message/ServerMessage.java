package pl.obsalix.czateria.backend.service.message;

/**
 * Represents message definition
 */
public interface ServerMessage {
}
