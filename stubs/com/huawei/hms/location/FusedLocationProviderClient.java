// Stand-in for Huawei Mobile Services' location client (HMS is not served by a registry): without
// HMS core there is no location; requests fail with the missing-service status.
package com.huawei.hms.location;

import android.location.Location;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

public final class FusedLocationProviderClient {
    FusedLocationProviderClient() {
    }

    public Task<Location> getLastLocation() {
        return Task.forException(LocationServices.missing());
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return Task.forException(LocationServices.missing());
    }
}
