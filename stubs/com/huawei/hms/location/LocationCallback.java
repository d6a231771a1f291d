// Stand-in for Huawei Mobile Services' location callback (HMS is not served by a registry).
package com.huawei.hms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
