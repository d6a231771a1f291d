/*
 * Adapts a Google LocationCallback to the project's LocationCallback by converting each location
 * result and availability update with fromGms and forwarding it to the wrapped callback. The
 * superclass handler runs first. Because it is a Google LocationCallback, an instance passes the
 * _source cast in GMSLocationService.
 */
package pl.obsalix.msb.location.gms

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult

import pl.obsalix.msb.location.SourceLocationCallback

internal class GMSSourceLocationCallback(
    private val callback: pl.obsalix.msb.location.LocationCallback
) : com.google.android.gms.location.LocationCallback(), SourceLocationCallback<LocationResult, LocationAvailability> {

    override fun onLocationResult(result: LocationResult) {
        super.onLocationResult(result)
        callback.onLocationResult(pl.obsalix.msb.location.LocationResult.fromGms(result))
    }

    override fun onLocationAvailability(availability: LocationAvailability) {
        super.onLocationAvailability(availability)
        callback.onLocationAvailability(pl.obsalix.msb.location.LocationAvailability.fromGms(availability))
    }
}
