/*
 * Captures a device description once, at construction. The caller supplies the language, OS
 * version, model and producer, and the display density and pixel size are read from the context.
 * LoadMessage flattens these fields into its Device_Info string.
 */
package app.analytics2;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DeviceInfo extends MessageBase {

	public final String systemLanguage;
	public final String systemName;
	public final String systemVersion;
	public final String deviceModel;
	public final String producer;
	public final float ydpi;
	public final float xdpi;
	public final int widthPixels;
	public final int heightPixels;

	public DeviceInfo(final String systemLanguage, final String systemVersion, final String deviceModel,
	                  final String producer, Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		this.systemLanguage = systemLanguage;
		// This value is fixed and not taken from any argument.
		systemName = "Android";
		this.systemVersion = systemVersion;
		this.deviceModel = deviceModel;
		this.producer = producer;
		xdpi = dm.xdpi;
		ydpi = dm.ydpi;
		widthPixels = dm.widthPixels;
		heightPixels = dm.heightPixels;
	}

}
