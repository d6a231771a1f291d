/*
 * Base for private-chat events, each holding a PrivState and a direction flag. createEvent maps an
 * ending subcode to a concrete subclass. When the chat is closed, it also removes that chat from
 * the connection's opened-priv state. That removal runs on the static backendHandler.connection,
 * so the connection must exist before closed 14 or 15 events are built.
 */
package pl.obsalix.czateria.backend.event.priv;

import pl.obsalix.czateria.backend.service.CzateriaAndroidService;
import pl.obsalix.czateria.backend.service.PrivState;

/**
 * Base class for priv events.
 * Contains static factory which creates appropriate {@link BasePrivEvent} subclass from priv subcode.
 */
public abstract class BasePrivEvent {

    private final PrivState privState;
    public final boolean isIncoming;

    public PrivState getPrivState() {
        return privState;
    }

    /**
     * Subclasses that call this constructor are always incoming.
     */
    public BasePrivEvent(PrivState privState) {
        this(privState, true);
    }


    public BasePrivEvent(PrivState privState, boolean isIncoming) {
        this.privState = privState;
        this.isIncoming = isIncoming;
    }

    /**
     * Creates proper {@link BasePrivEvent} instance for the given priv subcode
     */
    public static BasePrivEvent createEvent(int previousSubcode, PrivState priv, boolean isIncoming, boolean isClosed) {

        // The removal happens before the switch and only for subcodes 14 and 15 together with
        // isClosed. A closed subcode 13 or 18 therefore leaves the priv in the opened list, and so
        // does an open 14.
        if (isClosed && (previousSubcode == 14 || previousSubcode == 15)) {
            CzateriaAndroidService.backendHandler.connection.getOpenedPrivsState().removePriv(priv.getUsername());
        }

        // Subcode mapping: 13 gives a refuse event, 18 ignore, 14 closed and 15 logout, each
        // keeping the given direction.
        switch (previousSubcode) {
            case 13:
                return new PrivRefuseEvent(priv, isIncoming);
            case 18:
                return new PrivIgnoreEvent(priv, isIncoming);
            case 14:
                return new PrivClosedEvent(priv, isIncoming);
            case 15:
                return new PrivLogoutEvent(priv, isIncoming);
            default:
                // Any other value, e.g. 16, throws; no removal has happened for such a value
                // because it fails the check above.
                throw new IllegalArgumentException("Unknown subcode " + previousSubcode);
        }

    }

    @Override
    public String toString() {
        return "BasePrivEvent{" +
                "privState=" + privState +
                ", isIncoming=" + isIncoming +
                '}';
    }
}
