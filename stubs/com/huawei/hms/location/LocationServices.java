// Stand-in for Huawei Mobile Services' location entry point (HMS is not served by a registry, and
// no HMS core runs here): its clients answer that the service is missing, except the fused client's
// last location on a device with HMS core (FusedLocationProviderClient).
package com.huawei.hms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient();
    }

    /** HMS core's status for a missing service. */
    static com.huawei.hms.common.ApiException missing() {
        return new com.huawei.hms.common.ApiException(907135000, "Huawei Mobile Services are not available");
    }
}
