package app.analytics2;

import od.a_2;
import od.c_2;

/**
 * enabled stays false here, so setPageViewId never stores an ID.
 */
public class AliveMessage extends TrackedMessage implements app.model.TypedItem {
    @a_2
    @c_2("Msg_Type")
    private final String msgType = app.model.MessageType.ALIVE.name();

    @a_2
    @c_2("Timestamp")
    private final long timestamp = System.currentTimeMillis() / 1000L;

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final app.model.MessageType getType() {
        return app.model.MessageType.ALIVE;
    }
}
