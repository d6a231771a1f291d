package app.protocol;

/**
 * Flags of an incoming message.
 */
public interface MessageFlags extends ProtocolMessage {
    /**
     * Every type registered as incoming in MessageRegistry must implement these flag queries.
     */
    boolean isAuthorized();

    boolean isCompressed();

    boolean isEncrypted();

    boolean isReliable();
}
