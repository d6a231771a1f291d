/*
 * Declares four capability flags for messages received from the server; each defaults to false, so
 * an implementation overrides only those that apply.
 */
package pl.obsalix.czateria.backend.service.message;

/**
 * Represents message received by client from server
 */
public interface IncomingServerMessage extends ServerMessage {

    default boolean isDisplayable() {
        return false;
    }
    default boolean isRequiresAck() { return false; }
    default boolean isChatMessage() { return false; }
    default boolean isPersistent() { return false; }
}
