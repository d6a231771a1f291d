/*
 * Holds whether location is available in one type for both platforms. The companion factories
 * build it from either the GMS or the HMS availability object, and two instances are equal exactly
 * when that single flag matches.
 */
package pl.obsalix.msb.location

import com.google.android.gms.location.LocationAvailability as GmsLocationAvailability
import com.huawei.hms.location.LocationAvailability as HmsLocationAvailability

class LocationAvailability(private val isLocationAvailable: Boolean) {

    companion object {
        fun fromGms(availability: GmsLocationAvailability) =
            LocationAvailability(
                isLocationAvailable = availability.isLocationAvailable
            )
        fun fromHms(availability: HmsLocationAvailability) =
            LocationAvailability(
                isLocationAvailable = availability.isLocationAvailable
            )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationAvailability) return false

        if (isLocationAvailable != other.isLocationAvailable) return false

        return true
    }

    override fun hashCode(): Int {
        // Maps true to 1 and false to 0, so any two equal instances, which share the flag, hash
        // alike.
        return if (isLocationAvailable) 1 else 0
    }

    override fun toString(): String {
        return "LocationAvailability(isLocationAvailable=$isLocationAvailable)"
    }
}
