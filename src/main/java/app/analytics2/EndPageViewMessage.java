/*
 * An end-of-page-view message that carries the fixed END_PAGE_VIEW type, a timestamp in seconds
 * taken at construction, the caller's time spent and a scroll value.
 */
package app.analytics2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EndPageViewMessage extends TrackedMessage implements app.model.TypedItem {
    @Expose
    @SerializedName("Msg_Type")
    private final String msgType = app.model.MessageType.END_PAGE_VIEW.name();

    @Expose
    @SerializedName("Timestamp")
    private final long timestamp = System.currentTimeMillis() / 1000L;

    @Expose
    @SerializedName("Time_Spent")
    private long timeSpent;

    @Expose
    @SerializedName("Scroll")
    private int scrollPercentage;

    public EndPageViewMessage(final long timeSpent) {
        this.timeSpent = timeSpent;
        // Scroll is always -100, because no member changes this field after the constructor.
        scrollPercentage = -100;
        // Enabling the message lets a later setPageViewId call store the pageview ID instead of
        // ignoring it.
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
