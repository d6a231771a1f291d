/*
 * Builds the load message. The constructor sets the app identity, the installed-app list, a fixed
 * app type, the library version and a timestamp in seconds. The Device_Info and User_Info strings
 * are built only when setSetupParams runs, and until then both are null. That method hands the
 * setup parameters to this message, to the DeviceInfo and to the UserInfo, then flattens them into
 * key=value pairs joined by '&'. The DeviceInfo and UserInfo objects are transient, so Gson does
 * not serialize them directly.
 */
package app.analytics2;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.iwamobilesdk.traffic.datatype.send.SetupParams;

public class LoadMessage  extends MessageBase  implements app.model.TypedItem {
	@Expose
	@SerializedName("Msg_Type")
	private final String msgType = app.model.MessageType.LOAD.name();

	@Expose
	@SerializedName("Timestamp")
	private final long timestamp;

	@Expose
	@SerializedName("Ver_Lib")
	private final String libVersion;

	@Expose
	@SerializedName("App_ID")
	private final String appId;

	@Expose
	@SerializedName("App_Name")
	private final String appName;

	@Expose
	@SerializedName("App_Type")
	private final int appType;

	@Expose
	@SerializedName("App_Version")
	private final String appVersion;

	@Expose
	@SerializedName("App_List")
	private final String installedApps;

	@Expose
	@SerializedName("Device_Info")
	private String deviceInfo;

	@Expose
	@SerializedName("User_Info")
	private String userInfo;

	// transient fields (not serialized into JSON)
	public final transient DeviceInfo deviceData;
	public final transient UserInfo userData;

	public LoadMessage(String appId, String appName, String appVersion,
			String installedApps, UserInfo userData, DeviceInfo deviceData) {
		this.appId = appId;
		this.appName = appName;
		// The app type is the constant 3 for every load message.
		this.appType = 3;
		this.appVersion = appVersion;
		this.installedApps = installedApps;
		this.deviceData = deviceData;
		this.userData = userData;
		timestamp = System.currentTimeMillis() / 1000L;
		libVersion = "1.3.17";
	}

	@Override
	public final boolean isActive() {
		return true;
	}

	@Override
	public final void setSetupParams(final SetupParams setupParams) {
		super.setSetupParams(setupParams);
		// deviceData and userData must be non-null here, or these calls throw
		// NullPointerException.
		deviceData.setSetupParams(setupParams);
		// Fields are joined in a fixed order, and a null string field appears as the text null, as
		// in System_Language=null.
		deviceInfo = "System_Language=" + deviceData.systemLanguage + "&System_Name=" + deviceData.systemName +
				"&System_Version=" + deviceData.systemVersion + "&System_Producer=" + deviceData.producer +
				"&Device_Model=" + deviceData.deviceModel + "&Device_Display_Xdpi=" + deviceData.xdpi +
				"&Device_Display_Ydpi=" + deviceData.ydpi + "&Device_Display_Px_Width=" + deviceData.widthPixels +
				"&Device_Display_Px_Height=" + deviceData.heightPixels;
		userData.setSetupParams(setupParams);
		// joins only the attributes that are set, as key=value pairs separated by '&'
		StringBuilder userInfoBuilder = new StringBuilder();
		Map<String, String> userAttributes = new LinkedHashMap<>();
		// userData.setupParams is the object passed to the call above. The LinkedHashMap keeps
		// IDFA ahead of Email_Sha1. If only the account is set, the result is Email_Sha1=value,
		// and if neither is set, it is the empty string.
		userAttributes.put("IDFA=", userData.setupParams.getUserIDFA());
		userAttributes.put("Email_Sha1=", userData.setupParams.getAppAccount());
		for (Map.Entry<String, String> attr : userAttributes.entrySet()) {
			String value = attr.getValue();
			if (value != null) {
				if (userInfoBuilder.length() > 0) {
					userInfoBuilder.append("&");
				}
				userInfoBuilder.append(attr.getKey()).append(value);
			}
		}
		userInfo = userInfoBuilder.toString();
	}

	@Override
	public final app.model.MessageType getType() {
		return app.model.MessageType.LOAD;
	}
}
