package app.analytics2;

import od.a_2;
import od.c_2;

public class EndPageViewMessage extends TrackedMessage implements app.model.TypedItem {
    @a_2
    @c_2("Msg_Type")
    private final String msgType = app.model.MessageType.END_PAGE_VIEW.name();

    @a_2
    @c_2("Timestamp")
    private final long timestamp = System.currentTimeMillis() / 1000L;

    @a_2
    @c_2("Time_Spent")
    private long timeSpent;

    @a_2
    @c_2("Scroll")
    private int scrollPercentage;

    public EndPageViewMessage(final long timeSpent) {
        this.timeSpent = timeSpent;
        // Scroll is always sent as -100, since nothing else assigns it.
        scrollPercentage = -100;
        // Enabled so that setPageViewId stores the pageview ID.
        enabled = true;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final app.model.MessageType getType() {
        return app.model.MessageType.END_PAGE_VIEW;
    }
}
