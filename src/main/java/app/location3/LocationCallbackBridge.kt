/*
 * Adapts Google Play services location callbacks so the same object also serves as a
 * LocationResultListener over the Play result and availability types. Each delivered result is
 * first saved as a LocationResultValue in Settings2.instance, then each location in it is passed
 * on to LocationUtils.reportLocation.
 */
package app.location3

import app.location.CallbackHolder
import app.location.LocationUtils
import app.settings2.Settings2
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import pl.obsalix.msb.location.SourceLocationCallback as LocationResultListener
import location.LocationResultValue

class LocationCallbackBridge(
    private val callback: CallbackHolder
): LocationCallback(), LocationResultListener<LocationResult, LocationAvailability> {

    override fun onLocationAvailability(availability: LocationAvailability) {
        super.onLocationAvailability(availability)
        // the availability flag is read but not forwarded
        availability.isLocationAvailable
    }

    override fun onLocationResult(result: LocationResult) {
        super.onLocationResult(result)
        val lastLocation = result.lastLocation
        val locations = result.locations
        // The stored value is replaced on every result, so it holds only the latest batch, and it
        // is written before any location of that batch is reported.
        Settings2.instance.locationResult = LocationResultValue(lastLocation, locations)

        locations.forEach { location ->
            if (location != null) {
                LocationUtils.reportLocation(location)
            }
        }
    }

}
