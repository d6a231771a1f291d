// Stand-in for Huawei Mobile Services' location settings answer (HMS is not served by a registry).
package com.huawei.hms.location;

public final class LocationSettingsResponse {
}
