/*
 * Holds device details for LoadData's Device_Info string. Five values come from the caller, and
 * four display figures are read once from the Context's DisplayMetrics at construction. The
 * package-private fields are read directly by LoadData.setParams. A later rotation or display
 * change is not reflected.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import android.content.Context;
import android.util.DisplayMetrics;

public class LoadDeviceQuery extends SetupData
{
    private final String languageParam = "System_Language=";
    private final String nameParam = "System_Name=";
    private final String versionParam = "System_Version=";
    private final String producerParam = "System_Producer=";
    private final String modelParam = "Device_Model=";
    private final String xdpiParam = "Device_Display_Xdpi=";
    private final String ydpiParam = "Device_Display_Ydpi=";
    private final String pxWidthParam = "Device_Display_Px_Width=";
    private final String pxHeightParam = "Device_Display_Px_Height=";

    final String language;
    final String name;
    final String version;
    final String model;
    final String producer;
    final float xdpi;
    final float ydpi;
    final int pxWidth;
    final int pxHeight;

    public LoadDeviceQuery(String language, String name, String version, String model, String producer, Context context)
    {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        this.language = language;
        this.name = name;
        this.version = version;
        this.model = model;
        this.producer = producer;
        xdpi = displayMetrics.xdpi;
        ydpi = displayMetrics.ydpi;
        // widthPixels and heightPixels follow the current orientation, so they swap when built in
        // landscape.
        pxWidth = displayMetrics.widthPixels;
        pxHeight = displayMetrics.heightPixels;
    }
}
