/*
 * Describes an alive message as Gson-annotated fields: the fixed ALIVE type name and a timestamp
 * in seconds, both set when the object is built.
 */
package app.analytics2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AliveMessage extends TrackedMessage implements app.model.TypedItem {
    @Expose
    @SerializedName("Msg_Type")
    private final String msgType = app.model.MessageType.ALIVE.name();

    /**
     * Dividing milliseconds by 1000 truncates, so 5,999 ms becomes 5 s.
     */
    @Expose
    @SerializedName("Timestamp")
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
