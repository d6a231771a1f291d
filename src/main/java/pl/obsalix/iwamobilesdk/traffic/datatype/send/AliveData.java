/*
 * Keep-alive message sent by WebSocketConnector's ping timer. It carries Msg_Type "ALIVE", a
 * timestamp in whole seconds and the inherited PageView_ID, which Gson leaves out while it is
 * null. ready is never set here.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.Type;

public class AliveData extends SharedData implements Data
{
    @Expose @SerializedName(value="Msg_Type")
    private final String msgType;
    @Expose @SerializedName(value="Timestamp")
    private final long timestamp;

    public AliveData()
    {
        msgType = getType().name();
        // Whole seconds, truncated: 12345678 ms becomes 12345.
        timestamp = System.currentTimeMillis() / 1000;
    }

    @Override
    public final Type getType()
    {
        return Type.ALIVE;
    }

    @Override
    public final boolean isDeliveryCritical()
    {
        return false;
    }
}
