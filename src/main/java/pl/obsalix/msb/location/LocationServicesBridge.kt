/*
 * Gives callers one entry point for the last known location: it builds the HMS or GMS location
 * service from the context at construction and forwards each request to it.
 */
package pl.obsalix.msb.location

import android.content.Context
import android.location.Location
import pl.obsalix.msb.core.selectByImplementation
import pl.obsalix.msb.location.gms.GMSLocationService
import pl.obsalix.msb.location.hms.HMSLocationService

class LocationServicesBridge(context: Context) {
    val locationService: LocationServiceInterface

    init {
        this.locationService = selectByImplementation(
            hms = { HMSLocationService(context) },
            gms = { GMSLocationService(context) }
        )
    }

    fun requestLocation(
        onSuccess: (location: Location?) -> Unit,
        onError: (e: Exception) -> Unit,
    ) {
        // Results arrive only through the callbacks, and the location passed to onSuccess may be
        // null.
        return locationService.getLastLocation(onSuccess, onError)
    }
}
