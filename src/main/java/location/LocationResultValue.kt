/*
 * Pairs a batch of locations with its last location; toString prints it under the LocationResult
 * label.
 */
package location

import android.location.Location

data class LocationResultValue(
    val lastLocation: Location?,
    val locations: List<Location>,
) {
    override fun toString(): String = "LocationResult(lastLocation=$lastLocation, locations=$locations)"
}
