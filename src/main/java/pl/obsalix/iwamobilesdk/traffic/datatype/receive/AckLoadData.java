/*
 * Gson target for a load acknowledgement. Fields are filled from the JSON keys named in
 * @SerializedName. There are no getters, so toString, used for logging, is the only way the class
 * exposes them.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.receive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AckLoadData
{
    @Expose @SerializedName(value="Msg_Type")
    private String msgType;
    @Expose @SerializedName(value="Timestamp")
    private long timestamp;
    @Expose @SerializedName(value="Global_UID")
    private String globalUid;
    /**
     * Kept as a String; no boolean or number parsing happens here.
     */
    @Expose @SerializedName(value="Reload")
    private String reload;

    @Override
    public String toString()
    {
        return "msgType: " + msgType +
                ", timestamp: " + timestamp +
                ", reload: " + reload +
                ", globalUID: " + globalUid;
    }
}
