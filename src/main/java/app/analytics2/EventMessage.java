/*
 * Builds an event message from one required category and up to five optional ones, placed in order
 * under the keys ec0 to ec5. An optional Event_Data string can be set afterwards through
 * setEventDataVar. The message is enabled at construction, so setPageViewId takes effect.
 */
package app.analytics2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventMessage extends TrackedMessage implements app.model.TypedItem {
    @Expose
    @SerializedName("Msg_Type")
    private final String msgType = app.model.MessageType.EVENT.name();

    @Expose
    @SerializedName("Timestamp")
    private final long timestamp = System.currentTimeMillis() / 1000L;

    @Expose
    @SerializedName("ec0")
    private final String ec0;

    @Expose
    @SerializedName("ec1")
    private String ec1;

    @Expose
    @SerializedName("ec2")
    private String ec2;

    @Expose
    @SerializedName("ec3")
    private String ec3;

    @Expose
    @SerializedName("ec4")
    private String ec4;

    @Expose
    @SerializedName("ec5")
    private String ec5;

    @Expose
    @SerializedName("Event_Data")
    private String eventDataVar;

    public EventMessage(String ec0, String... extraData) {
        this.ec0 = ec0;
        // Extra values fill ec1 to ec5 in order, values after the fifth are dropped, and unfilled
        // slots stay null. For example, three extras set ec1, ec2 and ec3 and leave ec4 and ec5
        // null.
        int count = extraData.length;
        if (count > 0) ec1 = extraData[0];
        if (count > 1) ec2 = extraData[1];
        if (count > 2) ec3 = extraData[2];
        if (count > 3) ec4 = extraData[3];
        if (count > 4) ec5 = extraData[4];
        enabled = true;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    public final void setEventDataVar(String eventDataVar) {
        this.eventDataVar = eventDataVar;
    }

    @Override
    public final app.model.MessageType getType() {
        return app.model.MessageType.EVENT;
    }
}
