/*
 * Adapts an HMS LocationCallback to the project's LocationCallback by converting each location
 * result and availability update with fromHms and forwarding it to the wrapped callback. The
 * superclass handler runs first. Because it is an HMS LocationCallback, an instance passes the
 * _source cast in HMSLocationService.
 */
package pl.obsalix.msb.location.hms

import com.huawei.hms.location.LocationAvailability
import com.huawei.hms.location.LocationResult

import pl.obsalix.msb.location.SourceLocationCallback

internal class HMSSourceLocationCallback(
    private val callback: pl.obsalix.msb.location.LocationCallback
) : com.huawei.hms.location.LocationCallback(),
    SourceLocationCallback<LocationResult, LocationAvailability> {

    override fun onLocationResult(result: LocationResult) {
        super.onLocationResult(result)
        callback.onLocationResult(pl.obsalix.msb.location.LocationResult.fromHms(result))
    }

    override fun onLocationAvailability(availability: LocationAvailability) {
        super.onLocationAvailability(availability)
        callback.onLocationAvailability(
            pl.obsalix.msb.location.LocationAvailability.fromHms(
                availability
            )
        )
    }
}
