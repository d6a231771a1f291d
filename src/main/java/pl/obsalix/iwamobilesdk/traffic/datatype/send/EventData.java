/*
 * Event message with a category in ec0 and up to five optional parameters in ec1 to ec5, filled in
 * order from the varargs. Arguments beyond five are dropped, and missing ones stay null, which
 * Gson leaves out of the JSON. The object is marked ready when built; the public Event_Data is not
 * set here.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.Type;

public class EventData extends SharedData implements Data
{
    @Expose @SerializedName(value="Msg_Type")
    private final String msgType;
    @Expose @SerializedName(value="Timestamp")
    private final long timestamp;
    @Expose @SerializedName(value="ec0")
    private final String category;
    @Expose @SerializedName(value="ec1")
    private String param1;
    @Expose @SerializedName(value="ec2")
    private String param2;
    @Expose @SerializedName(value="ec3")
    private String param3;
    @Expose @SerializedName(value="ec4")
    private String param4;
    @Expose @SerializedName(value="ec5")
    private String param5;

    @Expose @SerializedName(value="Event_Data")
    public String eventData;

    public EventData(String category, String... eventParams)
    {
        msgType = getType().name();
        timestamp = System.currentTimeMillis() / 1000;
        this.category = category;
        // Example: ("shop", "add", "sku1") sets ec1 to "add" and ec2 to "sku1"; ec3 to ec5 stay
        // null and are not sent.
        int paramsLenght = eventParams.length;
        if(paramsLenght>0)
            param1 = eventParams[0];
        if(paramsLenght>1)
            param2 = eventParams[1];
        if(paramsLenght>2)
            param3 = eventParams[2];
        if(paramsLenght>3)
            param4 = eventParams[3];
        if(paramsLenght>4)
            param5 = eventParams[4];

        // Ready immediately, whereas PageData becomes ready only when its continue flag is set.
        ready = true;
    }

    @Override
    public final Type getType()
    {
        return Type.EVENT;
    }

    @Override
    public final boolean isDeliveryCritical()
    {
        return false;
    }
}
