/*
 * Info message payload for Gson, which writes only @Expose fields under their @SerializedName
 * keys. Type and timestamp are fixed when the object is constructed.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.Type;

public class InfoData extends SharedData implements Data {

    @Expose
    @SerializedName("Msg_Type")
    private final String msgType = Type.INFO.name();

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

    public InfoData(long timeSpent, boolean profilingAccepted, String agree) {
        this.timeSpent = timeSpent;
        this.profilingAccepted = profilingAccepted;
        this.agree = agree;
        // The inherited ready flag is set only after all three fields are assigned.
        ready = true;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public Type getType() {
        return Type.INFO;
    }
}
