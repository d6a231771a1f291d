package app.protocol;

/**
 * A message the client sends to the chat server. MessageRegistry maps each outgoing class to its
 * code; OutgoingServerMessageAdapter writes that code next to the exposed fields.
 */
public interface OutgoingMessage extends ProtocolMessage {
}
