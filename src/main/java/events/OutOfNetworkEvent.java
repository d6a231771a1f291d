package events;

/**
 * The app lost its way to the chat (the service went away or the network is down); reason says
 * which.
 */
public final class OutOfNetworkEvent {
    public final String reason;

    public OutOfNetworkEvent(String reason) {
        this.reason = reason;
    }
}
