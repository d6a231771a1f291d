package app.analytics2;

import od.a_2;
import od.c_2;

public class EventMessage extends TrackedMessage implements app.model.TypedItem {
    @a_2
    @c_2("Msg_Type")
    private final String msgType = app.model.MessageType.EVENT.name();

    @a_2
    @c_2("Timestamp")
    private final long timestamp = System.currentTimeMillis() / 1000L;

    @a_2
    @c_2("ec0")
    private final String ec0;

    @a_2
    @c_2("ec1")
    private String ec1;

    @a_2
    @c_2("ec2")
    private String ec2;

    @a_2
    @c_2("ec3")
    private String ec3;

    @a_2
    @c_2("ec4")
    private String ec4;

    @a_2
    @c_2("ec5")
    private String ec5;

    @a_2
    @c_2("Event_Data")
    private String eventDataVar;

    /**
     * Up to five extras fill ec1 to ec5 in order. Extra values past five are dropped and missing
     * ones stay null. Example: two extras set ec1 and ec2 only.
     */
    public EventMessage(String ec0, String... extraData) {
        this.ec0 = ec0;
        // An explicit null array instead of varargs throws NullPointerException here.
        int count = extraData.length;
        if (count > 0) ec1 = extraData[0];
        if (count > 1) ec2 = extraData[1];
        if (count > 2) ec3 = extraData[2];
        if (count > 3) ec4 = extraData[3];
        if (count > 4) ec5 = extraData[4];
        // Enabled so that setPageViewId stores the pageview ID.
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
