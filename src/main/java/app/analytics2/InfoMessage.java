/*
 * An info message that records the caller's time spent, whether profiling was accepted and an
 * agreement string. It also carries the INFO type and a timestamp in seconds taken at
 * construction.
 */
package app.analytics2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoMessage extends TrackedMessage implements app.model.TypedItem {
    @Expose
    @SerializedName("Msg_Type")
    private final String msgType = app.model.MessageType.INFO.name();

    @Expose
    @SerializedName("Timestamp")
    private final long timestamp = System.currentTimeMillis() / 1000L;

    @Expose
    @SerializedName("Time_Spent")
    private long timeSpent;

    @Expose
    @SerializedName("Prof_Agree")
    private boolean profilingAccepted;

    @Expose
    @SerializedName("Agree")
    private String agree;

    public InfoMessage(long timeSpent, boolean isProfilingEnabled, String agree) {
        this.timeSpent = timeSpent;
        profilingAccepted = isProfilingEnabled;
        this.agree = agree;
        // Enabled here so that a later setPageViewId call is stored rather than ignored.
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
