package app.protocol;

/**
 * The outgoing message classes of package message implement this; it is the registry's
 * OutgoingMessage.
 */
public interface Message extends OutgoingMessage {
}
