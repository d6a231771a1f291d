/*
 * Two static helpers backed by the private SharedPreferences file "IwaSdkAppInfo". One returns a
 * random UUID device id, created and stored on first use and reused afterwards. The other returns
 * installed package names at most once per seven days and null between scans. It stores the time
 * after which the next scan is allowed.
 */
package pl.obsalix.iwamobilesdk.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class DeviceInfo
{
    /**
     * 7 days is 604,800,000 ms.
     */
    private static final long APP_SCAN_INTERVAL_MS = TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS);

    public static String getOrCreateDeviceId(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("IwaSdkAppInfo", Context.MODE_PRIVATE);
        String deviceId = sharedPreferences.getString("app_device_id",null);
        if (deviceId == null)
        {
            deviceId = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("app_device_id", deviceId);
            // apply() updates memory at once but writes to disk in the background, so a crash
            // right after could lose the id and a new UUID would be made later.
            editor.apply();
        }
        return  deviceId;
    }

    public static String collectInstalledAppNames(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("IwaSdkAppInfo", Context.MODE_PRIVATE);
        // Holds the earliest time of the next scan, not the time of the last one; 0 means never
        // scanned.
        long lastScanTime = sharedPreferences.getLong("get_installed_apps_after_date", 0);
        // Example: a scan at time T stores T+604800000. A call one day later returns null; a call
        // seven days later scans again.
        if(lastScanTime == 0 || (new Date().getTime() >= lastScanTime))
        {
            StringBuilder stringBuilder = new StringBuilder();
            List<PackageInfo> packInfo = context.getPackageManager().getInstalledPackages(0);

            for (int i = 0, count = packInfo.size(); i < count; i++)
            {
                PackageInfo p = packInfo.get(i);

                // Packages with no versionName are skipped. Each name gets a trailing ';', so two
                // apps give "a.b;c.d;" and none gives "".
                if (p.versionName != null)
                {
                    stringBuilder.append(p.packageName).append(";");
                }
            }

            lastScanTime = new Date().getTime() + APP_SCAN_INTERVAL_MS;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("get_installed_apps_after_date", lastScanTime);
            editor.apply();
            return  stringBuilder.toString();
        }

        // null means a scan is not due yet, which differs from "" for a scan that found nothing.
        return null;
    }
}
