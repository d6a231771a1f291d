/*
 * STREAM message for a media player action. Title, origin and attachment id are stored only for
 * the INIT action. For any other action they stay null and Gson omits them, so the message carries
 * just type, action, counters and an optional position. The object is ready when built and is not
 * delivery-critical.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.iwamobilesdk.traffic.StreamAction;
import pl.obsalix.iwamobilesdk.traffic.StreamType;
import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.Type;

public class StreamData extends SharedData implements Data
{
    @Expose @SerializedName(value="Msg_Type")
    private final String msgType;
    @Expose @SerializedName(value="Timestamp")
    private final long timestamp;
    @Expose @SerializedName(value="Type")
    private final StreamType type;
    @Expose @SerializedName(value="Action")
    private final StreamAction action;
    @Expose @SerializedName(value="Title")
    private String title;
    @Expose @SerializedName(value="Origin")
    private String origin;
    @Expose @SerializedName(value="Attachment_ID")
    private String attachmentId;
    @Expose @SerializedName(value="Video_Nr")
    private final int videoNr;
    @Expose @SerializedName(value="Action_Nr")
    private final int actionNr;
    @Expose @SerializedName(value="Stream_Data")
    private String streamData;

    public StreamData(StreamType type, StreamAction action, int videoNr, int actionNr, String title, String origin, String attachmentId, StreamDataQuery streamQuery)
    {
        msgType = getType().name();
        timestamp = System.currentTimeMillis() / 1000;
        this.type = type;
        this.action = action;

        if(this.action == StreamAction.INIT)
        {
            this.title = title;
            this.origin = origin;
            this.attachmentId = attachmentId;
        }

        this.videoNr = videoNr;
        this.actionNr = actionNr;

        // Example: position 42 gives "Position=42", and null gives no Stream_Data; streamQuery
        // itself must not be null.
        this.streamData = streamQuery.position == null ? null : "Position=" + streamQuery.position;

        ready = true;
    }

    @Override
    public final Type getType()
    {
        return Type.STREAM;
    }

    @Override
    public final boolean isDeliveryCritical()
    {
        return false;
    }
}
