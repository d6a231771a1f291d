package app.protocol;

/**
 * Flags of an incoming message.
 */
public interface MessageFlags extends ProtocolMessage {
    /**
     * Every type registered as incoming in MessageRegistry answers these flag queries; they hand on
     * to the ProtocolMessage flags that the message classes override.
     */
    default boolean isAuthorized() { return isBroadcast(); }

    default boolean isCompressed() { return isSnapshot(); }

    default boolean isEncrypted() { return isSilent(); }

    default boolean isReliable() { return isOutgoing(); }
}
