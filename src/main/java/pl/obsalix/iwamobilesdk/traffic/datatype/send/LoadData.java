/*
 * Initial LOAD message with app identity, an installed-app list and two query strings for device
 * and user. The constructor fixes the plain fields. Device_Info and User_Info stay null until
 * setParams() receives a SetupParams, which it passes to both query holders before building the
 * strings. The holders are transient, so only the built strings reach the JSON. Delivery is
 * critical, as for PageData.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import pl.obsalix.iwamobilesdk.traffic.datatype.send.SetupParams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.Type;

public class LoadData extends SetupData implements Data
{
    @Expose @SerializedName(value="Msg_Type")
    private final String msgType;
    @Expose @SerializedName(value="Timestamp")
    private final long timestamp;
    @Expose @SerializedName(value="App_ID")
    private final String appId;
    @Expose @SerializedName(value="App_Name")
    private final String appName;
    @Expose @SerializedName(value="App_Type")
    private final int appType;
    @Expose @SerializedName(value="App_Version")
    private final String appVersion;
    /**
     * Sent as passed in; a null value is left out of the JSON.
     */
    @Expose @SerializedName(value="App_List")
    private final String appList;
    @Expose @SerializedName(value="Device_Info") private String deviceInfo;
    @Expose @SerializedName(value="User_Info")
    private String userInfo;
    private transient LoadDeviceQuery deviceQuery;
    private transient LoadUserQuery userQuery;

    public LoadData(
            String appId,
            String appName,
            String appVersion,
            String installedApps,
            LoadUserQuery userQuery,
            LoadDeviceQuery deviceQuery)
    {
        msgType = getType().name();
        timestamp = System.currentTimeMillis() / 1000;
        this.appId = appId;
        this.appName = appName;
        // App_Type is always 3 for this class.
        this.appType = 3;
        this.appVersion = appVersion;
        this.appList = installedApps;
        this.deviceQuery = deviceQuery;
        this.userQuery = userQuery;
    }

    @Override
    public final void setParams(SetupParams params)
    {
        // Must run before sending, or Device_Info and User_Info stay null and are omitted.
        // deviceQuery and userQuery must be non-null here, or this throws NullPointerException.
        super.setParams(params);
        deviceQuery.setParams(params);
        // Pairs are joined with '&' and values are appended as they are, without URL encoding.
        // Floats print with a decimal point, for example Device_Display_Xdpi=420.0.
        deviceInfo = "System_Language=" + deviceQuery.language
                + "&System_Name=" + deviceQuery.name
                + "&System_Version=" + deviceQuery.version
                + "&System_Producer=" + deviceQuery.producer
                + "&Device_Model=" + deviceQuery.model
                + "&Device_Display_Xdpi=" + deviceQuery.xdpi
                + "&Device_Display_Ydpi=" + deviceQuery.ydpi
                + "&Device_Display_Px_Width=" + deviceQuery.pxWidth
                + "&Device_Display_Px_Height=" + deviceQuery.pxHeight;
        userQuery.setParams(params);
        // Contains only the non-null IDFA and Email_Sha1 pairs, and is "" when both are null.
        userInfo = userQuery.buildQueryString();
    }

    @Override
    public final Type getType()
    {
        return Type.LOAD;
    }

    @Override
    public final boolean isDeliveryCritical()
    {
        return true;
    }
}
