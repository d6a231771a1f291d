/*
 * Location result in one type for both platforms, with value equality over the last location and
 * the full list, built by a companion factory from a GMS or HMS result.
 */
package pl.obsalix.msb.location

import android.location.Location

class LocationResult(
        private val lastLocation: Location?,
        val locations: List<Location>,
) {
    companion object {
        fun fromGms(lr: com.google.android.gms.location.LocationResult) =
                LocationResult(
                        lastLocation = lr.locations.let { if (it.isEmpty()) null else it[it.size - 1] },
                        locations = lr.locations
                )
        fun fromHms(lr: com.huawei.hms.location.LocationResult) =
                LocationResult(
                        lastLocation = lr.lastLocation,
                        locations = lr.locations
                )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationResult) return false

        if (lastLocation != other.lastLocation) return false
        if (locations != other.locations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lastLocation?.hashCode() ?: 0
        // Uses the usual 31-multiplier combination, and a null lastLocation adds 0, which fits
        // equals treating two nulls as equal.
        result = 31 * result + locations.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationResult(lastLocation=$lastLocation, locations=$locations)"
    }
}
