// Stand-in for Huawei Mobile Services' location settings check (HMS is not served by a registry):
// without HMS core the check fails with the missing-service status.
package com.huawei.hms.location;

import com.huawei.hmf.tasks.Task;

public final class SettingsClient {
    SettingsClient() {
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return Task.forException(LocationServices.missing());
    }
}
