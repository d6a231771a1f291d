/*
 * PAGE_VIEW message for one page shown to the user. It holds the visit's first timestamp, page
 * name, title, two referrers and an optional location. The current-visit timestamp is the same
 * second as the message timestamp. ready becomes true only when continueFlag is set and otherwise
 * stays false here. Delivery is critical.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.Type;

public class PageData extends SharedData implements Data
{
    @Expose @SerializedName(value="Msg_Type")
    private final String msgType;
    @Expose @SerializedName(value="Timestamp")
    private final long timestamp;
    @Expose @SerializedName(value="App_Visit_Curr_Timestamp")
    private long appVisitCurrTimestamp;
    @Expose @SerializedName(value="App_Visit_First_Timestamp")
    private long appVisitFirstTimestamp;
    @Expose @SerializedName(value="Page_Name")
    private String pageName;
    @Expose @SerializedName(value="Title")
    private String title;
    @Expose @SerializedName(value="Refferer")
    private String referrer;
    @Expose @SerializedName(value="App_Visit_Referer")
    private String appVisitReferer;
    /**
     * An Integer so that a false flag becomes null and is left out of the JSON instead of being
     * sent as 0.
     */
    @Expose @SerializedName(value="Continue")
    private Integer continueFlag;
    @Expose @SerializedName(value="Longitude")
    private final Integer longitude;
    @Expose @SerializedName(value="Latitude")
    private final Integer latitude;
    @Expose @SerializedName(value="PageView")
    private boolean pageViewFlag;

    public PageData(
            long appVisitFirstTimestamp,
            String pageName,
            String title,
            String referrer,
            String appVisitReferer,
            boolean continueFlag,
            Double lon,
            Double lat)
    {
        msgType = getType().name();
        timestamp = System.currentTimeMillis() / 1000;
        this.appVisitCurrTimestamp = timestamp;
        this.appVisitFirstTimestamp = appVisitFirstTimestamp;
        this.pageName = pageName;
        this.title = title;
        this.referrer = referrer;
        this.appVisitReferer = appVisitReferer;
        this.continueFlag = continueFlag ? 1 : null;
        if(continueFlag)
            ready = true;

        // Degrees are scaled to millionths and truncated toward zero: 21.0122287 becomes 21012228,
        // and -0.5 becomes -500000; a null coordinate is omitted.
        longitude = lon == null ? null : (int)(lon * Math.pow(10, 6));
        latitude = lat == null ? null : (int)(lat * Math.pow(10, 6));

        // Always true for this class.
        pageViewFlag = true;
    }

    @Override
    public final Type getType()
    {
        return Type.PAGE_VIEW;
    }

    @Override
    public final boolean isDeliveryCritical()
    {
        return true;
    }
}
