/*
 * Gson target for a page-view acknowledgement. pageViewId is the only public field, so it is the
 * one value other code can read directly. Its key, PageView_ID, matches the key SharedData sends.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.receive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AckPageData
{
    @Expose @SerializedName(value="Msg_Type")
    private String msgType;
    @Expose @SerializedName(value="Timestamp")
    private long timestamp;
    @Expose @SerializedName(value="PageView_ID")
    public String pageViewId;
    @Expose @SerializedName(value="Global_UID")
    private String globalUid;

    @Override
    public String toString()
    {
        return "msgType: " + msgType +
                ", timestamp: " + timestamp +
                ", pageViewId: " + pageViewId +
                ", globalUID: " + globalUid;
    }
}
