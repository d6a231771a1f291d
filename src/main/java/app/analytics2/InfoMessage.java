package app.analytics2;

import od.a_2;
import od.c_2;

public class InfoMessage extends TrackedMessage implements app.model.TypedItem {
    @a_2
    @c_2("Msg_Type")
    private final String msgType = app.model.MessageType.INFO.name();

    /**
     * Unix time in whole seconds, taken at construction.
     */
    @a_2
    @c_2("Timestamp")
    private final long timestamp = System.currentTimeMillis() / 1000L;

    @a_2
    @c_2("Time_Spent")
    private long timeSpent;

    @a_2
    @c_2("Prof_Agree")
    private boolean profilingAccepted;

    @a_2
    @c_2("Agree")
    private String agree;

    /**
     * Values are stored as given; enabling lets setPageViewId record the pageview ID.
     */
    public InfoMessage(long timeSpent, boolean isProfilingEnabled, String agree) {
        this.timeSpent = timeSpent;
        profilingAccepted = isProfilingEnabled;
        this.agree = agree;
        enabled = true;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final app.model.MessageType getType() {
        return app.model.MessageType.INFO;
    }
}
