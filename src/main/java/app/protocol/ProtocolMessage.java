package app.protocol;

/**
 * Flags of a message of the chat protocol, as the message classes override them. All default to
 * false; message types override only those they need. They are the old generation's flags of
 * IncomingServerMessage: broadcast = requires ack (kept in the service, not forwarded), snapshot =
 * persistent (forwarded as a file), silent = displayable, outgoing = chat message.
 */
public interface ProtocolMessage {
    default boolean isBroadcast() {
        return false;
    }

    default boolean isSnapshot() {
        return false;
    }

    default boolean isSilent() {
        return false;
    }

    default boolean isOutgoing() {
        return false;
    }
}
